/*
 * Starts an event session with itself as the listener and only logs the outcome at verbose level
 * under the tag EventLib.
 */
package br.com.calretec.heartbeat.event;

import android.content.Context;
import android.util.Log;

public class EventReporter implements EventSession.SessionListener {


    public void start(Context context) {
        new EventSession(context, this).start();
    }

    @Override
    public void onFailure() {
        Log.v("EventLib", "Failure request");
    }

    @Override
    public void onSuccess() {
        Log.v("EventLib", "Success request");
    }
}
