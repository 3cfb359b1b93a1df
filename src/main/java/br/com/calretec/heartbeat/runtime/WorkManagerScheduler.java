package br.com.calretec.heartbeat.runtime;

import android.content.Context;

import androidx.work.k_2;
import androidx.work.n;
import androidx.work.r_2;

import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.HeartbeatConfig;
import br.com.calretec.heartbeat.service.ClientEventWorker;
import br.com.calretec.heartbeat.service.EventWorker;
import br.com.calretec.heartbeat.service.ScanAppsWorker;
import br.com.calretec.heartbeat.service.UpdateWorker;
import br.com.calretec.heartbeat.utils.OFDException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import r1.j_2;

/**
 * Maps each TaskKind to a periodic worker. schedule does nothing unless schedulerType is
 * WorkManager.
 */
public class WorkManagerScheduler implements Scheduler {

    private final AppContext appContext;
    private Context context;
    private SchedulerType schedulerType;

    private OFDException errorReporter;

    /**
     * Constant names must match TaskKind names, because enqueue looks them up with
     * valueOf(taskKind.name()). A name with no match throws IllegalArgumentException, which is
     * logged.
     */
    public enum WorkerKind {
        Event(EventWorker.class),
        ClientEvent(ClientEventWorker.class),
        ScanApps(ScanAppsWorker.class),
        Update(UpdateWorker.class);

        public Class workerClass;

        WorkerKind(Class cls) {
            workerClass = cls;
        }
    }

    public WorkManagerScheduler(Context context, AppContext appContext) {
        this.context = context;
        this.appContext = appContext;

        this.errorReporter = new OFDException(appContext);

        // Default.
        this.schedulerType = SchedulerType.NoScheduler;

        try {
            this.schedulerType = SchedulerType.WorkManager;
        } catch (Exception ignored) {}
    }

    public SchedulerType getSchedulerType() {
        return schedulerType;
    }

    public void schedule(final TaskKind taskKind, final String tagKey, final int interval) {
        if (schedulerType == SchedulerType.WorkManager) {
            enqueue(taskKind, tagKey, interval);
        }
    }

    @Deprecated
    public void cancelByTag(String tag) {
        {
            j_2 workManager = j_2.c(context);
            workManager.d.b(new a2.b_2(workManager, tag, true));
        }
    }

    /**
     * Adds up the results for three fixed tags. A lookup that fails adds 0, and the method returns
     * 0 when the type is not WorkManager.
     */
    public int countPending() {
        int count = 0;

        if (schedulerType == SchedulerType.WorkManager) {
            try {
                List list = (List) j_2.c(context).d("heartbeat-event").get();
                count = count + list.size();
            } catch (Exception ignored) {}
            try {
                List list = (List) j_2.c(context).d("protector-scan").get();
                count = count + list.size();
            } catch (Exception ignored) {}
            try {
                List list = (List) j_2.c(context).d("ofb-hb-update-files").get();
                count = count + list.size();
            } catch (Exception ignored) {}
        }

        return count;
    }

    private void enqueue(final TaskKind taskKind, final String tagKey, int interval) {
        try {
            Class clazz = WorkerKind.valueOf(taskKind.name()).workerClass;

            // Pick the network constraint.
            k_2 networkType = k_2.CONNECTED;
            try {
                HeartbeatConfig hb = appContext.getHeartbeatConfig();
                // Non-short-circuit: both flags are always read.
                boolean unmeteredEnabled =
                    (hb.requiresUnmeteredForEvents() && taskKind.equals(TaskKind.Event)) |
                    (hb.requiresUnmeteredForUpdates() && taskKind.equals(TaskKind.Update));
                if (unmeteredEnabled) {
                    networkType = k_2.UNMETERED;
                }
            } catch (Exception exc) {
                errorReporter.logError(exc, "OFDHB:084");
            }

            // The product is computed in int, so it is exact only for intervals up to 2147483
            // seconds.
            final long intervalMs = interval * 1000;

            // Apply limits.
            if (intervalMs < 900000) {
                interval = 900;
            }

            // Setup work request.
            androidx.work.c_2.a_2 constraintsBuilder = new androidx.work.c_2.a_2();
            constraintsBuilder.a = networkType;
            androidx.work.c_2 constraints = new androidx.work.c_2(constraintsBuilder);

            long repeatInterval = interval;
            TimeUnit unit = TimeUnit.SECONDS;
            r_2.a_2 requestBuilder = new n.a_2(clazz, repeatInterval, unit);
            requestBuilder.c.j = constraints;
            r_2.a_2 delayedBuilder = (n.a_2) requestBuilder.d(repeatInterval, unit);
            // Initial delay equal to the interval.
            delayedBuilder.c.g = unit.toMillis(repeatInterval);
            // This rejects a delay that would overflow once added to the current time. The
            // exception is caught below and logged.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= delayedBuilder.c.g) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
            n workRequest = (n) delayedBuilder.a();

            // Enqueue it.
            {
                j_2 workManager = j_2.c(context);
                new r1.f_2(workManager, tagKey, 1, Collections.singletonList(workRequest)).a();
            }
        }
        catch (Exception exc) {
            // Every failure here, including an unknown worker kind, is logged as OFDHB:084, the
            // same code used for the network-config failure.
            errorReporter.logError(exc, "OFDHB:084");
        }
    }
}
