/*
 * Base for tasks that submit themselves to the executor given at construction. Subclasses supply
 * run.
 */
package br.com.calretec.heartbeat.task;

import br.com.calretec.heartbeat.executor.TaskExecutor;

public abstract class ScheduledTask implements Task2 {

    private TaskExecutor dispatcher;

    public ScheduledTask(TaskExecutor dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void schedule() {
        dispatcher.submit(this);
    }
}
