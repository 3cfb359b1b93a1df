package br.com.calretec.heartbeat.location;

import android.content.Context;
import br.com.calretec.heartbeat.utils.OFDException;

/** Location lookup of the SDK; no caller asks it for anything. */
public class LocationHelper {

    private final Context context;
    private final OFDException reporter;

    public LocationHelper(Context context, OFDException reporter) {
        this.context = context;
        this.reporter = reporter;
    }
}
