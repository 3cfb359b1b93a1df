/*
 * Builds one task per message which, when the executor runs it, fills an ordered map with the
 * Android id, the current device time, the type tag and the message. It serialises that map to
 * JSON with Gson and encrypts the JSON with the cipher key of the configuration stored at that
 * moment. It then posts the result and logs the outcome. Creating the task does not run it; the
 * caller has to schedule it.
 */
package br.com.calretec.heartbeat.event;

import android.util.Log;

import br.com.calretec.heartbeat.config.HttpEventSender;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.DeviceStore;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.request.RequestFactory;
import br.com.calretec.heartbeat.task.ScheduledTask;
import br.com.calretec.heartbeat.utils.DateUtils;
import br.com.calretec.heartbeat.wrapper.DeviceInfo;

import com.google.gson.Gson;

/**
 * Makes the task that sends one app event: the message with the Android id ("2") and the device
 * time ("5") under type "EV" ("6"), encrypted with the configuration's key and posted as
 * events/client.
 */
public class SendEventTaskFactory {

    /**
     * Executor the returned ScheduledTask is bound to, so sends run off the caller's thread.
     */
    private final TaskExecutor executor;
    /**
     * Read again on every run, so a configuration saved after create() is still the one used for
     * encryption.
     */
    private final AppContext config;
    private final MidCryptImpl crypt;
    private final DeviceInfo deviceInfo;
    private final DateUtils dateUtils;
    private final DeviceStore store;
    private final RequestFactory requests;

    public SendEventTaskFactory(TaskExecutor executor, AppContext config, MidCryptImpl crypt, DeviceInfo deviceInfo,
                                DateUtils dateUtils, DeviceStore store, RequestFactory requests) {
        this.executor = executor;
        this.config = config;
        this.crypt = crypt;
        this.deviceInfo = deviceInfo;
        this.dateUtils = dateUtils;
        this.store = store;
        this.requests = requests;
    }

    /**
     * The message is captured as it is and sent under key "8". Two calls give two independent
     * tasks, and nothing removes duplicates.
     */
    public ScheduledTask create(final String message) {
        return new ScheduledTask(executor) {
            @Override
            public void run() {
                try {
                    // RequestParams is a LinkedHashMap, so Gson writes the keys in insertion
                    // order: "2", "5", "6", "8".
                    RequestParams params = new RequestParams();
                    params.put("2", deviceInfo.getIdPrefix());
                    params.put("5", String.valueOf(System.currentTimeMillis()));
                    params.put("6", "EV");
                    params.put("8", message);
                    // loadConfig() throws IOException while no configuration has been saved. The
                    // catch below turns that into a dropped event.
                    String body = crypt.encrypt(new Gson().toJson(params), config.loadConfig().getCipherKey());
                    // The value send() returns is only logged. Any exception from sending,
                    // encrypting or loading ends in the catch, and the event is not retried.
                    Log.v("EventLib", "event sent: " + new HttpEventSender().send("client", body));
                } catch (Exception e) {
                    // No configuration yet, or no server: the event is dropped.
                    Log.v("EventLib", "event not sent: " + e);
                }
            }
        };
    }
}
