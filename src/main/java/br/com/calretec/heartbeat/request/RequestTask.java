package br.com.calretec.heartbeat.request;

import android.content.Context;
import android.os.Build;

import br.com.calretec.heartbeat.Heartbeat;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.task.ScheduledTask;
import br.com.calretec.heartbeat.utils.Hasher;
import br.com.calretec.heartbeat.utils.IdProvider;
import br.com.calretec.heartbeat.wrapper.DeviceInfo;
import br.com.calretec.heartbeat.wrapper.DeviceInfoFactory;

/**
 * Adds the device's identity to the caller's parameters on the SDK executor, then hands them to
 * the listener: "0" the SDK id, "1" the client id, "2" the Android id, "3" the package, "4" the
 * Android release, "5" the device time in milliseconds. Entries the caller set are kept.
 */
public class RequestTask extends ScheduledTask {

    private final Context context;
    private final RequestParams params;
    private RequestListener listener;

    public RequestTask(Context context, TaskExecutor executor, RequestParams params) {
        super(executor);
        this.context = context;
        this.params = params;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public void start() {
        schedule();
    }

    @Override
    public void run() {
        DeviceInfo deviceInfo = DeviceInfoFactory.create(context);
        StorageImpl store = new StorageImpl(context, new MidCryptImpl(), deviceInfo, new Hasher());
        putIfAbsent("0", new IdProvider(store).getOrCreateId());
        putIfAbsent("1", Heartbeat.getClientId());
        putIfAbsent("2", deviceInfo.getIdPrefix());
        putIfAbsent("3", context.getPackageName());
        putIfAbsent("4", Build.VERSION.RELEASE);
        putIfAbsent("5", String.valueOf(System.currentTimeMillis()));
        listener.onRequestReady(params);
    }

    private void putIfAbsent(String key, String value) {
        if (!params.containsKey(key)) {
            params.put(key, value);
        }
    }

    public interface RequestListener {
        void onRequestReady(RequestParams params);
    }
}
