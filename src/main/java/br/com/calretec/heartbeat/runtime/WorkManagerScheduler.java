package br.com.calretec.heartbeat.runtime;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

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
            WorkManager.getInstance(context).cancelUniqueWork(tag);
        }
    }

    /**
     * Adds up the results for three fixed unique work names. A lookup that fails adds 0, and the method returns
     * 0 when the type is not WorkManager.
     */
    public int countPending() {
        int count = 0;

        if (schedulerType == SchedulerType.WorkManager) {
            try {
                List list = (List) WorkManager.getInstance(context).getWorkInfosForUniqueWork("heartbeat-event").get();
                count = count + list.size();
            } catch (Exception ignored) {}
            try {
                List list = (List) WorkManager.getInstance(context).getWorkInfosForUniqueWork("protector-scan").get();
                count = count + list.size();
            } catch (Exception ignored) {}
            try {
                List list = (List) WorkManager.getInstance(context).getWorkInfosForUniqueWork("ofb-hb-update-files").get();
                count = count + list.size();
            } catch (Exception ignored) {}
        }

        return count;
    }

    private void enqueue(final TaskKind taskKind, final String tagKey, int interval) {
        try {
            Class clazz = WorkerKind.valueOf(taskKind.name()).workerClass;

            // Pick the network constraint.
            NetworkType networkType = NetworkType.CONNECTED;
            try {
                HeartbeatConfig hb = appContext.getHeartbeatConfig();
                // Non-short-circuit: both flags are always read.
                boolean unmeteredEnabled =
                    (hb.requiresUnmeteredForEvents() && taskKind.equals(TaskKind.Event)) |
                    (hb.requiresUnmeteredForUpdates() && taskKind.equals(TaskKind.Update));
                if (unmeteredEnabled) {
                    networkType = NetworkType.UNMETERED;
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
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType).build();

            long repeatInterval = interval;
            TimeUnit unit = TimeUnit.SECONDS;
            PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(clazz, repeatInterval, unit);
            requestBuilder.setConstraints(constraints);
            requestBuilder.setInitialDelay(repeatInterval, unit);
            // Initial delay equal to the interval.
            
            // This rejects a delay that would overflow once added to the current time. The
            // exception is caught below and logged.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= unit.toMillis(repeatInterval)) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
            PeriodicWorkRequest workRequest = requestBuilder.build();

            // Enqueue it.
            {
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(tagKey, ExistingPeriodicWorkPolicy.KEEP, workRequest);
            }
        }
        catch (Exception exc) {
            // Every failure here, including an unknown worker kind, is logged as OFDHB:084, the
            // same code used for the network-config failure.
            errorReporter.logError(exc, "OFDHB:084");
        }
    }
}
