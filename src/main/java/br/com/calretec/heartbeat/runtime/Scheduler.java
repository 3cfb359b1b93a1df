package br.com.calretec.heartbeat.runtime;

public interface Scheduler {

    enum SchedulerType {
        WorkManager,
        NoScheduler
    }

    enum TaskKind {
        Event,
        ClientEvent,
        ScanApps,
        Update
    }

    SchedulerType getSchedulerType();

    /**
     * WorkManagerScheduler reads nextDelay as seconds and raises it to at least 900.
     */
    void schedule(TaskKind taskKind, String tag, int nextDelay);

    void cancelByTag(String tag);

    int countPending();
}
