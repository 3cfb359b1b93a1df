/*
 * Chains three steps into one check: status runs first, its success starts validation, and a
 * validation failure starts sync. The callbacks are wired inside start, so each start replaces
 * whatever callbacks those shared step objects had. A status failure ends the check with the
 * status code, and a validation success ends it with success; otherwise the sync's result is
 * passed straight to the callback.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

/**
 * Checks the token: the server's status first, then the stored seed; a missing or stale seed is
 * synced again once, and that sync's outcome is the check's.
 */
public class TokenCheckStep {

    private final TokenStatusStep status;
    private final ValidationStep validation;
    private final TokenSyncStep sync;
    private TokenStep.Callback callback;

    public TokenCheckStep(TaskExecutor executor, RequestParams params, AppContext session, MidCryptImpl crypt,
                          TokenStatusStep status, ValidationStep validation, TokenSyncStep sync,
                          OFDException reporter, ReportSink reportSink) {
        this.status = status;
        this.validation = validation;
        this.sync = sync;
    }

    public void setCallback(TokenStep.Callback callback) {
        this.callback = callback;
    }

    public void start() {
        // sync takes the callback value held at this moment, so setCallback must come before
        // start.
        sync.setCallback(callback);
        validation.setCallback(new TokenStep.Callback() {
            @Override
            public void onFailure(int code) {
                sync.start();
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
        status.setCallback(new TokenStep.Callback() {
            @Override
            public void onFailure(int code) {
                callback.onFailure(code);
            }

            @Override
            public void onSuccess() {
                validation.start();
            }
        });
        status.start();
    }

    public interface Callback extends TokenStep.Callback {
    }
}
