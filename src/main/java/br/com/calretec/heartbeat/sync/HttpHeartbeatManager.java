/*
 * Holds the context, the configuration source, the contact reader and the reporter given at
 * construction, and declares no behaviour of its own.
 */
package br.com.calretec.heartbeat.sync;

import android.content.Context;
import br.com.calretec.heartbeat.contacts.ContactReader;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.utils.OFDException;

/** Heartbeat sync over HTTP; no caller asks it for anything. */
public class HttpHeartbeatManager {

    private final Context context;
    private final AppContext config;
    private final ContactReader contacts;
    private final OFDException reporter;

    /**
     * Stores the four arguments as they are, without null checks.
     */
    public HttpHeartbeatManager(Context context, AppContext config, ContactReader contacts, OFDException reporter) {
        this.context = context;
        this.config = config;
        this.contacts = contacts;
        this.reporter = reporter;
    }
}
