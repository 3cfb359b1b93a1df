/*
 * Produces the current code without contacting the server: run reads the sealed seed that
 * TokenSyncStep stored under SEED, opens it with the session settings' key, and feeds it with the
 * current time to OtpGenerator. The result goes to onSuccess as a TokenResponse, and every problem
 * ends in onFailure with a single code.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.task.ScheduledTask;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

/**
 * Gives the current token code from the stored seed, on the SDK executor. A missing seed, or one
 * the session key no longer opens, fails with FAILURE_NO_TOKEN.
 */
public class TokenReadStep extends ScheduledTask {

    private final AppContext session;
    private final StorageImpl storage;
    private final MidCryptImpl crypt;
    private final OtpGenerator generator;
    private final OFDException reporter;
    private Callback callback;

    public TokenReadStep(TaskExecutor executor, RequestParams params, AppContext session, StorageImpl storage,
                         MidCryptImpl crypt, OtpGenerator generator, OFDException reporter, ReportSink reportSink) {
        super(executor);
        this.session = session;
        this.storage = storage;
        this.crypt = crypt;
        this.generator = generator;
        this.reporter = reporter;
    }

    /**
     * Set before start; run calls the callback without a null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        schedule();
    }

    @Override
    public void run() {
        String sealed = storage.get(TokenSyncStep.SEED);
        TokenResponse token = null;
        if (sealed != null) {
            try {
                // Any exception from reading the key, decrypting or generating is caught below,
                // logged as 086, and leaves token null.
                String seed = crypt.decrypt(sealed, session.getConfig().getSessionSettings().getKey());
                // The same now feeds both calls, so the code and its expiry belong to one
                // 30-second step; at now 100,000 ms the expiry is 120,000.
                long now = System.currentTimeMillis();
                token = new TokenResponse(generator.generate(seed, now), generator.expiry(now));
            } catch (Exception e) {
                reporter.logError(e, "086");
            }
        }
        if (token != null) {
            callback.onSuccess(token);
        } else {
            callback.onFailure(Token.FAILURE_NO_TOKEN);
        }
    }

    public interface Callback {
        void onFailure(int code);

        void onSuccess(TokenResponse token);
    }
}
