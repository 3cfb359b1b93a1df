package br.com.calretec.heartbeat.task;

/**
 * Unidade de trabalho executável pelo {@link br.com.calretec.heartbeat.executor.TaskExecutor}.
 */
public interface Task2 {

    /**
     * Called by the executor. Takes no input and returns no result.
     */
    void run();
}
