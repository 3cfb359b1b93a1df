/*
 * Shares one run body among the fixed-operation steps: each subclass passes its operation name to
 * the constructor, and run sends it through call, mapping 0 to onSuccess and any other code to
 * onFailure.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

/** A token operation whose answer is only success or a failure code. */
public class OutcomeStep extends TokenStep {

    /**
     * Set once per instance; TokenDismissStep passes TK_DI and TokenStatusStep passes TK_ST.
     */
    private final String operation;
    private TokenStep.Callback callback;

    protected OutcomeStep(String operation, TaskExecutor executor, RequestParams params, TokenConfig config,
                          AppContext session, MidCryptImpl crypt, OFDException reporter, ReportSink reportSink) {
        super(executor, params, config, session, crypt, reporter, reportSink);
        this.operation = operation;
    }

    /**
     * Needs to be set before run; TokenCheckStep replaces it on the status step each time it
     * starts.
     */
    public void setCallback(TokenStep.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int code = call(operation);
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onFailure(code);
        }
    }
}
