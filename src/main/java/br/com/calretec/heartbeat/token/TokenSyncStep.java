/*
 * Runs TK_SY and, when the call succeeds, pulls the seed from the answer, proves it with one code
 * generation, then stores it sealed and records the sync time that ValidationStep later checks
 * against the refresh interval. Any failure after a successful call becomes FAILURE_ANSWER, logged
 * as 085, so the callback sees one code for every bad answer.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

/**
 * Fetches this device's token seed from the server (TK_SY, answer {"seed": Base64}) and, once the
 * seed is seen to give codes, stores it sealed with the session key along with the sync time.
 */
public class TokenSyncStep extends TokenStep {

    /** The store entry holding the sealed seed. */
    static final String SEED = "token_seed";

    private final StorageImpl storage;
    private final OtpGenerator generator;
    private TokenStep.Callback callback;

    public TokenSyncStep(TaskExecutor executor, RequestParams params, TokenConfig config, AppContext session,
                         StorageImpl storage, OtpGenerator generator, MidCryptImpl crypt, OFDException reporter,
                         ReportSink reportSink) {
        super(executor, params, config, session, crypt, reporter, reportSink);
        this.storage = storage;
        this.generator = generator;
    }

    public void setCallback(TokenStep.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int code = call("TK_SY");
        if (code == 0) {
            try {
                // The sync time is taken once and saved after the seed, so a seed is always stored
                // before its time is.
                long now = System.currentTimeMillis();
                // getString throws JSONException when "seed" is absent, which ends in
                // FAILURE_ANSWER with nothing stored.
                String seed = answer.getString("seed");
                // The generated code is discarded; the call only throws IllegalArgumentException
                // for an empty or malformed seed, which stops the step before anything is stored.
                generator.generate(seed, now);
                // Sealed with the same session key that TokenReadStep uses to open it.
                storage.put(SEED, crypt.encrypt(seed, key()));
                storage.setLastTokenTime(now);
            } catch (IOException | JSONException | GeneralSecurityException | IllegalArgumentException e) {
                reporter.logError(e, "085");
                code = Token.FAILURE_ANSWER;
            }
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onFailure(code);
        }
    }
}
