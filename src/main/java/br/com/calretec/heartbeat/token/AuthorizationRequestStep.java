/*
 * Runs the TK_RA operation through the shared TokenStep request and reports only whether it went
 * through: onRequestSent on 0, onRequestFailed with the failure code otherwise; the answer body is
 * ignored.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

/** Asks the server to authorize this device (TK_RA); the server then sends the user a code. */
public class AuthorizationRequestStep extends TokenStep {

    private Callback callback;

    public AuthorizationRequestStep(TaskExecutor executor, RequestParams params, TokenConfig config, AppContext session,
                                    MidCryptImpl crypt, OFDException reporter, ReportSink reportSink) {
        super(executor, params, config, session, crypt, reporter, reportSink);
    }

    /**
     * Set this before start; run calls the callback without a null check, so a missing one throws
     * a NullPointerException inside run.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A non-zero code has already been logged or reported by call, under its own report code,
        // before it reaches onRequestFailed.
        int code = call("TK_RA");
        if (code == 0) {
            callback.onRequestSent();
        } else {
            callback.onRequestFailed(code);
        }
    }

    public interface Callback {
        void onRequestSent();

        void onRequestFailed(int code);
    }
}
