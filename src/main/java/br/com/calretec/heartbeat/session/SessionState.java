package br.com.calretec.heartbeat.session;

import android.content.Context;

/** Session state of the SDK run; no caller asks it for anything. */
public class SessionState {

    private final Context context;

    public SessionState(Context context) {
        this.context = context;
    }
}
