package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.utils.DateUtils;
import br.com.calretec.heartbeat.utils.ReportSink;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a token's contents, JSON with the code ("t") and its expiry in milliseconds ("e"): valid
 * when the code is there and the expiry has not passed. Unreadable contents are reported as "081".
 */
public class TokenValidator {
    private final ReportSink reportSink;
    private boolean valid;

    public TokenValidator(ReportSink reportSink) {
        this.reportSink = reportSink;
    }

    public TokenValidator parse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            Calendar expiry = Calendar.getInstance();
            expiry.setTimeInMillis(json.getLong("e"));
            valid = !json.getString("t").isEmpty() && !new DateUtils().isExpired(expiry);
        } catch (JSONException e) {
            reportSink.report("081", e);
            valid = false;
        }
        return this;
    }

    public boolean isValid() {
        return valid;
    }
}
