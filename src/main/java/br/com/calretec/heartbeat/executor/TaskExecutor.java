package br.com.calretec.heartbeat.executor;

import br.com.calretec.heartbeat.task.Task2;

/**
 * Runs the SDK's tasks off the caller's thread.
 */
public interface TaskExecutor {
    void submit(Task2 task);
}
