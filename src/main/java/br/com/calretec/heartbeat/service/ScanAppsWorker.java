package br.com.calretec.heartbeat.service;

import android.content.Context;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** Periodic work slot; the running Heartbeat2 instance does the work when it starts. */
public class ScanAppsWorker extends Worker {
    public ScanAppsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.v("EventLib", "ScanAppsWorker run");
        return Result.success();
    }
}
