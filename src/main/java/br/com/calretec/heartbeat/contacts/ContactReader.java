package br.com.calretec.heartbeat.contacts;

import android.content.Context;

/** Reader of the address book for the heartbeat sync; no caller asks it for anything. */
public class ContactReader {

    private final Context context;

    public ContactReader(Context context) {
        this.context = context;
    }
}
