/*
 * Creates the shared TaskExecutor lazily on the first getDefault() call and returns that same
 * instance afterwards. Every task submitted through it runs on one worker thread.
 */
package br.com.calretec.heartbeat.executor;

import br.com.calretec.heartbeat.task.Task2;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Process-wide single-thread executor, so SDK tasks run one at a time in submit order. */
public final class TaskExecutors {
    /**
     * Null until the first getDefault(). It is only read or written under the class lock.
     */
    private static TaskExecutor instance;

    private TaskExecutors() {
    }

    /**
     * Synchronized so that two first callers cannot each build an executor, which would break the
     * one-at-a-time order.
     */
    public static synchronized TaskExecutor getDefault() {
        if (instance == null) {
            final ExecutorService service = Executors.newSingleThreadExecutor();
            instance = new TaskExecutor() {
                @Override
                public void submit(final Task2 task) {
                    // The method reference adapts Task2 to Runnable.
                    service.execute(task::run);
                }
            };
        }
        return instance;
    }
}
