/*
 * Periodic WorkManager job whose doWork() starts one event session with the application context
 * and returns success at once. Because the sending happens asynchronously after that, WorkManager
 * does not see whether it succeeds and does not retry a failed send.
 */
package br.com.calretec.heartbeat.service;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import br.com.calretec.heartbeat.event.EventReporter;

/** Periodic work that starts one event session (sending is asynchronous). */
public class EventWorker extends Worker {
    public EventWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The application context keeps the session from holding the worker's context.
        new EventReporter().start(getApplicationContext());
        return Result.success();
    }
}
