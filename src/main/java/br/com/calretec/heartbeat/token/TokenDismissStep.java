/*
 * Binds OutcomeStep to the TK_DI operation, so starting it sends that one request and reports
 * success or the failure code from call through its TokenStep.Callback; no answer data is used.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

/** Revokes this device's token on the server (TK_DI). */
public class TokenDismissStep extends OutcomeStep {

    public TokenDismissStep(TaskExecutor executor, RequestParams params, TokenConfig config, AppContext session,
                            MidCryptImpl crypt, OFDException reporter, ReportSink reportSink) {
        super("TK_DI", executor, params, config, session, crypt, reporter, reportSink);
    }
}
