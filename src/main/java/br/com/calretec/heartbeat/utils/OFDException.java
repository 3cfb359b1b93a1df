package br.com.calretec.heartbeat.utils;

import android.util.Log;
import br.com.calretec.heartbeat.model.AppContext;

/**
 * Error reporter of the SDK: each failure is logged under its code and handed to the sink, when
 * one is set. Reporting never throws.
 */
public class OFDException {
    private static volatile ReportSink sink;
    private final AppContext appContext;

    public OFDException(AppContext appContext) {
        this.appContext = appContext;
    }

    public static void setSink(ReportSink reportSink) {
        sink = reportSink;
    }

    public void logError(Throwable e, String code) {
        try {
            Log.e("EventLib", "OFD " + code, e);
            ReportSink current = sink;
            if (current != null) {
                current.report(code, e);
            }
        } catch (RuntimeException ignored) {
            // Reporting is best effort.
        }
    }
}
