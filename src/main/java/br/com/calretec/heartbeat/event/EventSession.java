/*
 * Runs one event-sending round. start issues a base request built by RequestFactory. When that
 * request delivers its params, onRequestReady wraps them in an EventSendTask that runs on the
 * default executor. The HTTP sender, the config store and the phone state source are created once
 * in the constructor and shared with the send task. The session listens to both steps and passes
 * success or failure on to its own SessionListener.
 */
package br.com.calretec.heartbeat.event;

import android.content.Context;

import br.com.calretec.heartbeat.config.EventSender;
import br.com.calretec.heartbeat.config.HttpEventSender;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.executor.TaskExecutors;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.ConfigStoreProvider;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.request.RequestFactory;
import br.com.calretec.heartbeat.request.RequestTask;
import br.com.calretec.heartbeat.telephony.PhoneStateCollector;
import br.com.calretec.heartbeat.telephony.PhoneStateSource;
import br.com.calretec.heartbeat.utils.Hasher;
import br.com.calretec.heartbeat.wrapper.DeviceInfoFactory;

public class EventSession implements RequestTask.RequestListener, EventSendTask.SendListener {

    private EventSender collector;
    private Context context;
    private EventSession.SessionListener listener;
    private AppContext configStore;
    private PhoneStateSource sessionInfo;

    private TaskExecutor executor;

    public EventSession(Context context, SessionListener listener) {
        this.context = context;
        this.listener = listener;
        this.executor = TaskExecutors.getDefault();
        this.collector = new HttpEventSender();
        this.configStore = ConfigStoreProvider.get(context);
        this.sessionInfo = new PhoneStateCollector(context);
    }

    /**
     * Executes the base request. Sending continues in onRequestReady once the request delivers its
     * params.
     */
    public void start() {
        RequestParams params = new RequestParams();
        params.put("6", "CEHB");
        params.put("7", "3.4.1.657358");

        RequestTask request = RequestFactory.create(this.context, params);
        // Registering this session is what leads to onRequestReady and so to the send step.
        request.setListener(this);
        request.start();
    }

    @Override
    public void onRequestReady(RequestParams params) {

        // A new StorageImpl is built for each ready request. The send task reads and updates the
        // last event time through it.
        EventSendTask sendTask = new EventSendTask(executor, params, collector, configStore, new StorageImpl(context, new MidCryptImpl(), DeviceInfoFactory.create(context), new Hasher()), sessionInfo);
        sendTask.setListener(this);
        // schedule submits the task to the default executor. Its results come back through
        // onSuccess or onFailure.
        sendTask.schedule();
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }

    @Override
    public void onSuccess() {
        listener.onSuccess();
    }


    public interface SessionListener {

        void onFailure();

        void onSuccess();
    }
}
