package br.com.calretec.heartbeat.service;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/** The client-event schedule's work: the same event session as EventWorker, under its own class name. */
public class ClientEventWorker extends EventWorker {
    public ClientEventWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
