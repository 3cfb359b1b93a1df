package br.com.calretec.heartbeat.utils;

import android.util.Log;

/**
 * Receives the SDK's reports: a code such as "096" and the cause. This one writes them to the log;
 * a host may hand OFDException a subclass that sends them on.
 */
public class ReportSink {
    public void report(String code, Throwable cause) {
        Log.w("EventLib", "report " + code, cause);
    }
}
