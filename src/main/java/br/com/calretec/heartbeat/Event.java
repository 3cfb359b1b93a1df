package br.com.calretec.heartbeat;

import android.content.Context;

import br.com.calretec.heartbeat.model.RequestParams;

import com.google.gson.Gson;

/** One app event: named parameters, sent as a JSON object through the running SDK. */
public class Event {

    private final RequestParams params = new RequestParams();

    public Event(Context context) {
    }

    public void addParameter(String name, String value) {
        params.put(name, value);
    }

    /** Does nothing while the SDK is not started. */
    public void sendEvent() {
        Heartbeat.notifyEvent(new Gson().toJson(params));
    }
}
