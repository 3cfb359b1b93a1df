package br.com.calretec.heartbeat.request;

import android.content.Context;

import br.com.calretec.heartbeat.executor.TaskExecutors;
import br.com.calretec.heartbeat.model.RequestParams;

/** Makes the task that completes a request's parameters with this device's identity. */
public class RequestFactory {

    public static RequestTask create(Context context, RequestParams params) {
        return new RequestTask(context.getApplicationContext(), TaskExecutors.getDefault(), params);
    }
}
