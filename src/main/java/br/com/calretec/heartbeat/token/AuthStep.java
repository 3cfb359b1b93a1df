/*
 * Runs the TK_AU operation through the shared TokenStep request and turns its result into one of
 * two callback methods: onAuthorized when call returns 0, onAuthorizationFailed with the code
 * otherwise.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

/** Authorizes this device with the code the user received (TK_AU, the code under "CODE"). */
public class AuthStep extends TokenStep {

    private Callback callback;

    public AuthStep(TaskExecutor executor, RequestParams params, TokenConfig config, AppContext session,
                    MidCryptImpl crypt, OFDException reporter, ReportSink reportSink) {
        super(executor, params, config, session, crypt, reporter, reportSink);
    }

    /**
     * Must be set before the step runs, since run calls the callback without a null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // call returns 0 for a 2xx answer, else FAILURE_REFUSED, FAILURE_CONNECTION or
        // FAILURE_ANSWER; the answer body is not read here.
        int code = call("TK_AU");
        if (code == 0) {
            callback.onAuthorized();
        } else {
            callback.onAuthorizationFailed(code);
        }
    }

    public interface Callback {
        void onAuthorized();

        void onAuthorizationFailed(int code);
    }
}
