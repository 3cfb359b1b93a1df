/*
 * Runs token operations on top of session settings and step objects. Each asynchronous operation
 * first checks that the session settings exist and are enabled, and fails with code 100 if they
 * are not. It then lets a RequestTask prepare the parameters and, in onRequestReady, builds steps
 * that run on the default task executor. Results for callers are posted to the main looper.
 * token() chains steps: a failed first read runs status, sync and a second read, and a successful
 * read may start a silent background sync once the refresh interval has elapsed. validate() works
 * synchronously and returns false on any error.
 */
package br.com.calretec.heartbeat.token;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.ConfigStoreProvider;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.request.RequestFactory;
import br.com.calretec.heartbeat.request.RequestTask;
import br.com.calretec.heartbeat.executor.TaskExecutors;
import br.com.calretec.heartbeat.utils.DateUtils;
import br.com.calretec.heartbeat.utils.Hasher;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;
import br.com.calretec.heartbeat.wrapper.DeviceInfo;
import br.com.calretec.heartbeat.wrapper.DeviceInfoFactory;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;

/**
 * Implements the AuthorizationRequestStep and AuthStep callbacks so the controller itself can be
 * handed to a step. requestAuthorization does this, and each callback method relays to the caller
 * callback stored in a field.
 */
public class TokenController implements AuthorizationRequestStep.Callback, AuthStep.Callback {

    /**
     * Read on the main thread by onRequestSent and onRequestFailed. It stays null until
     * requestAuthorization gets past the availability check.
     */
    private Token.RequestAuthorizationCallback requestAuthorizationCallback;
    /**
     * Assigned by authorize and read by onAuthorized and onAuthorizationFailed. The AuthStep built
     * in authorize reports through its own inline callback instead.
     */
    private Token.AuthorizeCallback authorizeCallback;

    /**
     * Adds an interval in seconds to a millisecond timestamp and returns what DateUtils.isExpired
     * reports for that instant. For example, time 1,000,000 and seconds 60 give an instant of
     * 1,060,000 ms.
     */
    private boolean isPastTime(long time, long seconds) {
        Calendar calendar = Calendar.getInstance();
        DateUtils dateUtils = new DateUtils();
        // Multiplies by 1000 because setTimeInMillis takes milliseconds, so seconds 300 adds
        // 300,000 ms.
        calendar.setTimeInMillis(time + seconds * 1000);

        return dateUtils.isExpired(calendar);
    }

    /**
     * Returns true when the session settings cannot be read or are disabled. An exception is
     * logged with whatever session was obtained, which is still null if ConfigStoreProvider.get
     * itself threw.
     */
    private boolean isUnavailable(Context context) {
        SessionSettings settings = null;
        AppContext sdkSession = null;

        try {
            sdkSession = ConfigStoreProvider.get(context);
            settings = sdkSession.getConfig().getSessionSettings();
        } catch (Exception e) {
            new OFDException(sdkSession).logError(e, "079");
        }

        // A null settings value, whether from a caught exception or from getSessionSettings,
        // counts as unavailable, just as a disabled flag does.
        return null == settings || !(settings.isEnabled());
    }

    /**
     * Posts to the main looper so authorizeCallback runs on the UI thread. The field is read when
     * the Runnable runs, so the callback stored most recently is the one invoked.
     */
    @Override
    public void onAuthorized() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                authorizeCallback.onSuccess();
            }
        });
    }

    /**
     * Passes the failure code to authorizeCallback unchanged, on the main thread.
     */
    @Override
    public void onAuthorizationFailed(final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                authorizeCallback.onFailure(code);
            }
        });
    }

    /** Checks token status.
     *
     * @param context - Android context.
     * @param params - Request parameters.
     * @param callback - Callback.
     */
    public void checkToken(final Context context, RequestParams params, final Token.CheckTokenCallback callback) {
        // Code 100 is delivered at once on the calling thread, unlike the step results, which are
        // posted to the main looper.
        if (isUnavailable(context)) {
            callback.onFailure(100);
            return;
        }

        // RequestFactory builds a task from the caller's params. The step chain is assembled only
        // when the task calls onRequestReady, and it uses the params handed to that method, not
        // the caller's.
        RequestTask requestHelper = RequestFactory.create(context, params);
        requestHelper.setListener(new RequestTask.RequestListener() {
            @Override
            public void onRequestReady(RequestParams params) {
                // All collaborators are created anew for each check, so no step objects are shared
                // between calls.
                TokenConfig config = new TokenConfig();
                AppContext sdkSession = ConfigStoreProvider.get(context);

                MidCryptImpl crypt = new MidCryptImpl();
                Hasher hasher = new Hasher();

                OtpGenerator termsConfirmDialog = new OtpGenerator();
                ReportSink reportSink = new ReportSink();

                DeviceInfo deviceInfo = DeviceInfoFactory.create(context);
                // This storage shares the crypt instance with the steps built here. token() and
                // authorize() instead give their storage a separate MidCryptImpl.
                StorageImpl storageImpl = new StorageImpl(context, crypt, deviceInfo, hasher);

                OFDException reporter = new OFDException(sdkSession);
                // The same session, config, crypt, reporter and sink instances go to every step
                // built in this listener.
                TokenStatusStep presenter = new TokenStatusStep(TaskExecutors.getDefault(), sdkSession, config, params, crypt, reporter, reportSink);
                ValidationStep validationStep = new ValidationStep(TaskExecutors.getDefault(), sdkSession, storageImpl, config, reporter);
                TokenSyncStep listener = new TokenSyncStep(TaskExecutors.getDefault(), params, config, sdkSession, storageImpl, termsConfirmDialog, crypt, reporter, reportSink);
                // The presenter, validation step and OTP listener get no callbacks of their own.
                // Their outcome reaches the caller only through TokenCheckStep's callback.
                TokenCheckStep retryableScreen = new TokenCheckStep(TaskExecutors.getDefault(), params, sdkSession, crypt, presenter, validationStep, listener, reporter, reportSink);
                retryableScreen.setCallback(new TokenCheckStep.Callback() {
                    @Override
                    public void onFailure(final int code) {
                        // Posted so the caller's callback runs on the main thread, whichever
                        // executor thread TokenCheckStep reports from.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(code);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                });
                // Nothing in the chain runs until this start call. TokenCheckStep's callback is
                // the only route by which a result leaves checkToken.
                retryableScreen.start();
            }
        });
        // checkToken returns after this call. Its result arrives later through a callback posted
        // to the main looper.
        requestHelper.start();
    }

    /** Dismisses the token.
     *
     * @param context - Android context.
     * @param params - Request parameters.
     * @param callback - Callback.
     */
    public void dismiss(final Context context, RequestParams params, final Token.DismissCallback callback) {
        // Uses the same availability gate as checkToken: failure 100 is delivered directly,
        // without posting.
        if (isUnavailable(context)) {
            callback.onFailure(100);
            return;
        }

        RequestTask requestHelper = RequestFactory.create(context, params);
        requestHelper.setListener(new RequestTask.RequestListener() {
            @Override
            public void onRequestReady(final RequestParams params) {
                // Dismissal builds no storage, device info or hasher, only the config, session,
                // crypt and reporting objects.
                TokenConfig config = new TokenConfig();
                AppContext sdkSession = ConfigStoreProvider.get(context);

                MidCryptImpl crypt = new MidCryptImpl();

                OFDException reporter = new OFDException(sdkSession);
                ReportSink reportSink = new ReportSink();
                // TokenDismissStep alone decides the outcome. Its result is posted to the main
                // thread like the other operations.
                TokenDismissStep dismissHandler = new TokenDismissStep(TaskExecutors.getDefault(), params, config, sdkSession, crypt, reporter, reportSink);
                dismissHandler.setCallback(new TokenDismissStep.Callback() {
                    @Override
                    public void onFailure(final int code) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(code);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                });
                dismissHandler.start();
            }
        });
        // dismiss returns here, and the outcome is posted later from TokenDismissStep's callback.
        requestHelper.start();
    }

    /** Gets the token.
     *
     * @param context - Android context.
     * @param params - Request parameters.
     * @param callback - Callback.
     */
    public void token(final Context context, final RequestParams params, final Token.TokenCallback callback) {
        if (isUnavailable(context)) {
            callback.onFailure(100);
            return;
        }

        // These objects are built before any RequestTask because the first TokenReadStep takes the
        // caller's params directly. The fallback and refresh callbacks below capture them as
        // finals.
        final AppContext sdkSession = ConfigStoreProvider.get(context);
        final MidCryptImpl crypt = new MidCryptImpl();

        final OFDException reporter = new OFDException(sdkSession);
        final TokenConfig config = new TokenConfig();
        final ReportSink reportSink = new ReportSink();
        DeviceInfo deviceInfo = DeviceInfoFactory.create(context);
        // This storage gets its own MidCryptImpl and Hasher, apart from the crypt instance passed
        // to the steps.
        StorageImpl storageImpl = new StorageImpl(context, new MidCryptImpl(), deviceInfo, new Hasher());
        final OtpGenerator termsConfirmDialog = new OtpGenerator();

        final TokenReadStep passwordFragment = new TokenReadStep(TaskExecutors.getDefault(), params, sdkSession, storageImpl, crypt, termsConfirmDialog, reporter, reportSink);
        // The nested callbacks use this final alias, so the fallback sync, the retry read and the
        // refresh all work on one storage object.
        final StorageImpl finalStorageImpl = storageImpl;
        // A failed first read is never reported. Its code is ignored, and the fallback chain
        // decides the result instead.
        passwordFragment.setCallback(new TokenReadStep.Callback() {
            @Override
            public void onFailure(int code) {
                // Runs the presenter and OTP steps, then reads the token once more.
                RequestTask requestHelper = RequestFactory.create(context, params);
                // The fallback waits for a freshly prepared request. The params received here
                // shadow the caller's and feed every step in the chain.
                requestHelper.setListener(new RequestTask.RequestListener() {
                    @Override
                    public void onRequestReady(final RequestParams params) {
                        // TokenStatusStep must succeed before any sync. Its failure code goes
                        // straight to the caller and ends the chain.
                        TokenStatusStep presenter = new TokenStatusStep(TaskExecutors.getDefault(), sdkSession, config, params, crypt, reporter, reportSink);
                        presenter.setCallback(new TokenStatusStep.Callback() {
                            @Override
                            public void onFailure(final int code) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(code);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                // The sync starts only after status succeeds, and it uses the same
                                // finalStorageImpl as the retry read that follows it.
                                TokenSyncStep listener = new TokenSyncStep(TaskExecutors.getDefault(), params, config, sdkSession, finalStorageImpl, termsConfirmDialog, crypt, reporter, reportSink);
                                listener.setCallback(new TokenSyncStep.Callback() {
                                    @Override
                                    public void onFailure(final int code) {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onFailure(code);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // The retry read is the last attempt: its failure goes to
                                        // the caller instead of looping back, so token() performs
                                        // at most two reads.
                                        TokenReadStep retryFragment = new TokenReadStep(TaskExecutors.getDefault(), params, sdkSession, finalStorageImpl, crypt, termsConfirmDialog, reporter, reportSink);
                                        retryFragment.setCallback(new TokenReadStep.Callback() {
                                            @Override
                                            public void onFailure(final int code) {
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        callback.onFailure(code);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onSuccess(final TokenResponse token) {
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        callback.onSuccess(token);
                                                    }
                                                });
                                            }
                                        });
                                        retryFragment.start();
                                    }
                                });
                                listener.start();
                            }
                        });
                        presenter.start();
                    }
                });
                requestHelper.start();
            }

            @Override
            public void onSuccess(final TokenResponse token) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(token);
                    }
                });

                try {
                    // An interval of zero or less turns the refresh off. With 600, isPastTime asks
                    // whether the last token time plus 600,000 ms has expired, and a sync starts
                    // only if it has.
                    long otpInterval = sdkSession.getConfig().getSessionSettings().getRefreshInterval();

                    // Refreshes the stored token in the background once the interval has elapsed.
                    if (otpInterval > 0 && isPastTime(finalStorageImpl.getLastTokenTime(), otpInterval)) {
                        // tempParams holds the outer params for the factory, because the listener
                        // method's own parameter is also named params.
                        final RequestParams tempParams = params;
                        RequestTask requestHelper = RequestFactory.create(context, tempParams);
                        requestHelper.setListener(new RequestTask.RequestListener() {
                            @Override
                            public void onRequestReady(RequestParams params) {
                                TokenSyncStep listener = new TokenSyncStep(TaskExecutors.getDefault(), params, config, sdkSession, finalStorageImpl, termsConfirmDialog, crypt, reporter, reportSink);
                                // Results of the background refresh are discarded, so a failed
                                // refresh reaches no caller and leaves the delivered token
                                // untouched.
                                listener.setCallback(new TokenSyncStep.Callback() {
                                    @Override
                                    public void onFailure(int code) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                                listener.start();
                            }
                        });
                        requestHelper.start();
                    }
                }
                catch (IOException | JSONException e) {
                    // Only IOException and JSONException are caught here. Other exceptions
                    // propagate out of the read step's success callback.
                    reporter.logError(e, "080");
                }
            }
        });
        // Starts the first read. Everything else in token() happens from this step's callbacks.
        passwordFragment.start();
    }

    /** Authorize with this device.
     *
     * @param context - Android context.
     * @param params - Request parameters.
     * @param code - Authorization code.
     * @param callback - Callback.
     */
    public void authorize(final Context context, RequestParams params, String code, final Token.AuthorizeCallback callback) {
        // Same gate as the other operations: code 100 is delivered synchronously, and the field
        // below stays unchanged.
        if (isUnavailable(context)) {
            callback.onFailure(100);
            return;
        }

        // Overwrites any callback left by an earlier authorize call on this controller.
        this.authorizeCallback = callback;

        // The caller's params object is changed in place before the request is built, so these
        // entries stay in it after the call.
        params.put("6", "TK_AU");
        params.put("CODE", code);

        RequestTask requestHelper = RequestFactory.create(context, params);
        requestHelper.setListener(new RequestTask.RequestListener() {
            @Override
            public void onRequestReady(final RequestParams params) {
                final TokenConfig config = new TokenConfig();
                final AppContext sdkSession = ConfigStoreProvider.get(context);

                final MidCryptImpl crypt = new MidCryptImpl();

                final OFDException reporter = new OFDException(sdkSession);
                final OtpGenerator termsConfirmDialog = new OtpGenerator();
                final ReportSink reportSink = new ReportSink();

                DeviceInfo deviceInfo = DeviceInfoFactory.create(context);
                final StorageImpl storageImpl = new StorageImpl(context, new MidCryptImpl(), deviceInfo, new Hasher());

                // Authorization alone does not complete the call: onAuthorized starts a
                // TokenSyncStep, and only the sync result reaches the caller.
                AuthStep authStep = new AuthStep(TaskExecutors.getDefault(), params, config, sdkSession, crypt, reporter, reportSink);

                authStep.setCallback(new AuthStep.Callback() {
                    @Override
                    public void onAuthorized() {
                        // The sync uses the storage built in this listener, so each authorize
                        // request gets its own storage object.
                        TokenSyncStep listener = new TokenSyncStep(TaskExecutors.getDefault(), params, config, sdkSession, storageImpl, termsConfirmDialog, crypt, reporter, reportSink);
                        listener.setCallback(new TokenSyncStep.Callback() {
                            @Override
                            public void onFailure(final int code) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(code);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess();
                                    }
                                });
                            }
                        });
                        listener.start();

                    }

                    @Override
                    public void onAuthorizationFailed(final int code) {
                        // Posted so the caller's callback runs on the main thread, whichever
                        // thread AuthStep reports from.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(code);
                            }
                        });
                    }
                });
                // AuthStep's failure skips the sync entirely, and its code is passed through as
                // is.
                authStep.start();
            }
        });
        requestHelper.start();
    }

    /** Request authorization for this device.
     *
     * @param context - Android context.
     * @param params - Request parameters.
     * @param externalId - Information sent with the authorization request.
     * @param callback - Callback.
     */
    public void requestAuthorization(final Context context, RequestParams params, String externalId, final Token.RequestAuthorizationCallback callback) {
        if (isUnavailable(context)) {
            callback.onFailure(100);
            return;
        }

        // AuthorizationRequestStep reports back through this controller, so only the most recent caller's
        // callback is kept in this field.
        this.requestAuthorizationCallback = callback;

        // Changes the caller's params in place, as authorize does, with different entries.
        params.put("6", "TK_RA");
        params.put("INFO", externalId);

        RequestTask requestHelper = RequestFactory.create(context, params);
        requestHelper.setListener(new RequestTask.RequestListener() {
            @Override
            public void onRequestReady(final RequestParams params) {
                TokenConfig config = new TokenConfig();
                AppContext sdkSession = ConfigStoreProvider.get(context);

                MidCryptImpl crypt = new MidCryptImpl();

                OFDException reporter = new OFDException(sdkSession);
                ReportSink reportSink = new ReportSink();

                // Passing the controller as the callback routes the outcome to onRequestSent or
                // onRequestFailed below, which read the field set earlier.
                AuthorizationRequestStep termsHostDialog = new AuthorizationRequestStep(TaskExecutors.getDefault(), params, config, sdkSession, crypt, reporter, reportSink);
                termsHostDialog.setCallback(TokenController.this);
                termsHostDialog.start();
            }
        });
        requestHelper.start();
    }

    /** Validate the contents of the token.
     *
     * @param context - Android context.
     * @param params - Request parameters.
     *
     * @return True if the token is valid, False otherwise.
     */
    public boolean validate(Context context, RequestParams params) {
        // Runs synchronously on the calling thread and does not call isUnavailable. It checks
        // isEnabled itself and returns false when the session is disabled.
        try {
            AppContext appContext = ConfigStoreProvider.get(context);

            MidCryptImpl crypt = new MidCryptImpl();

            ReportSink reportSink = new ReportSink();

            SessionSettings settings = appContext.getConfig().getSessionSettings();

            if (settings.isEnabled()) {
                // The payload goes through three stages: decoding by crypt, decryption by the
                // session, then decryption with the settings key. Each stage feeds the next, so a
                // failure at any of them lands in the catch.
                String base64String = params.getPayload();
                byte[] decodedString = crypt.decode(base64String.getBytes());

                byte[] decryptedBytes = appContext.decrypt(decodedString);
                // Converts the decrypted bytes to a string with the platform default charset.
                String string = new String(decryptedBytes);

                String content = crypt.decrypt(string, settings.getKey());

                // The isValid result of the parsed content is returned as is.
                TokenValidator validator = new TokenValidator(reportSink);
                return validator.parse(content).isValid();
            }
        } catch (Exception e) {
            // Any exception is turned into false rather than thrown, including a null pointer from
            // missing settings or a null payload.
            return false;
        }

        return false;
    }

    /**
     * Relays AuthorizationRequestStep's success to requestAuthorizationCallback on the main
     * thread. The field is read when the Runnable runs, not when it is posted.
     */
    @Override
    public void onRequestSent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestAuthorizationCallback.onSuccess();
            }
        });
    }

    /**
     * Passes the step's failure code through unchanged to the stored callback on the main thread.
     */
    @Override
    public void onRequestFailed(final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestAuthorizationCallback.onFailure(code);
            }
        });
    }
}
