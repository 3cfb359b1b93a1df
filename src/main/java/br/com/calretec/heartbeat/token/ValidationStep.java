/*
 * Decides locally, without a request, whether the stored token can still be used; TokenCheckStep
 * runs it after a successful status check and starts a sync on any failure. run ends in exactly
 * one callback: success, FAILURE_NO_TOKEN with no seed, FAILURE_EXPIRED when the seed is too old,
 * or FAILURE_UNAVAILABLE when the settings or stored time cannot be read.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.task.ScheduledTask;
import br.com.calretec.heartbeat.utils.DateUtils;
import br.com.calretec.heartbeat.utils.OFDException;

import java.util.Calendar;

/**
 * Checks the stored token on the SDK executor: a seed must be stored, and when the session
 * settings give a refresh interval, its last sync must lie within it.
 */
public class ValidationStep extends ScheduledTask {

    private final AppContext session;
    private final StorageImpl storage;
    private final OFDException reporter;
    private TokenStep.Callback callback;

    public ValidationStep(TaskExecutor executor, AppContext session, StorageImpl storage, TokenConfig config,
                          OFDException reporter) {
        super(executor);
        this.session = session;
        this.storage = storage;
        this.reporter = reporter;
    }

    public void setCallback(TokenStep.Callback callback) {
        this.callback = callback;
    }

    public void start() {
        schedule();
    }

    @Override
    public void run() {
        int code = 0;
        if (storage.get(TokenSyncStep.SEED) == null) {
            code = Token.FAILURE_NO_TOKEN;
        } else {
            try {
                long interval = session.getConfig().getSessionSettings().getRefreshInterval();
                Calendar deadline = Calendar.getInstance();
                // The interval is in seconds: with the last sync at 1,000,000 ms and ri 3600 the
                // deadline is 4,600,000 ms, and the token counts as expired only once now passes
                // it.
                deadline.setTimeInMillis(storage.getLastTokenTime() + interval * 1000);
                // An interval of 0, the default when ri is absent, or below 0 turns the age check
                // off.
                if (interval > 0 && new DateUtils().isExpired(deadline)) {
                    code = Token.FAILURE_EXPIRED;
                }
            } catch (Exception e) {
                reporter.logError(e, "087");
                code = Token.FAILURE_UNAVAILABLE;
            }
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onFailure(code);
        }
    }
}
