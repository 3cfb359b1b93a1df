package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

/** Revokes this device's token on the server (TK_DI). */
public class TokenDismissStep extends TokenStep {

    private TokenStep.Callback callback;

    public TokenDismissStep(TaskExecutor executor, RequestParams params, TokenConfig config, AppContext session,
                            MidCryptImpl crypt, OFDException reporter, ReportSink reportSink) {
        super(executor, params, config, session, crypt, reporter, reportSink);
    }

    public void setCallback(TokenStep.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int code = call("TK_DI");
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onFailure(code);
        }
    }
}
