/*
 * Binds OutcomeStep to the TK_ST operation; TokenCheckStep starts it first and moves on to
 * validation only when it succeeds.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

/** Asks the server whether this device is authorized to hold a token (TK_ST). */
public class TokenStatusStep extends OutcomeStep {

    /**
     * Takes session and config in the opposite order to its siblings' constructors, and puts them
     * back in order for the super call.
     */
    public TokenStatusStep(TaskExecutor executor, AppContext session, TokenConfig config, RequestParams params,
                           MidCryptImpl crypt, OFDException reporter, ReportSink reportSink) {
        super("TK_ST", executor, params, config, session, crypt, reporter, reportSink);
    }
}
