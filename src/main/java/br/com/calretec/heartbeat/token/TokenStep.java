/*
 * Base of the server-side token operations: a subclass's run calls call with its operation name,
 * gets back 0 or one of the Token failure codes, and on 0 may read answer. call builds the body
 * from the shared request parameters and posts it to the configured URL. It turns each kind of
 * failure into a code after logging it, so subclasses deal only with an int. start only schedules
 * the task, so run and its callbacks happen on the executor.
 */
package br.com.calretec.heartbeat.token;

import br.com.calretec.heartbeat.config.TokenConfig;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.task.ScheduledTask;
import br.com.calretec.heartbeat.utils.HttpStatusChecker;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.ReportSink;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One token operation on the SDK server, run on the SDK executor: the request parameters, with
 * the operation under "6", go as JSON sealed with the session settings' key; the answer is JSON
 * sealed the same way (an empty body counts as {}).
 */
public abstract class TokenStep extends ScheduledTask {

    /**
     * Shared with the caller and changed by every call, which writes the operation under "6"
     * before serializing.
     */
    protected final RequestParams params;
    protected final TokenConfig config;
    protected final AppContext session;
    protected final MidCryptImpl crypt;
    protected final OFDException reporter;
    private final ReportSink reportSink;
    /** The last successful call's answer. */
    protected JSONObject answer;

    protected TokenStep(TaskExecutor executor, RequestParams params, TokenConfig config, AppContext session,
                        MidCryptImpl crypt, OFDException reporter, ReportSink reportSink) {
        super(executor);
        this.params = params;
        this.config = config;
        this.session = session;
        this.crypt = crypt;
        this.reporter = reporter;
        this.reportSink = reportSink;
    }

    public void start() {
        schedule();
    }

    /**
     * Read on every call, so a session key change applies to the next request; a failure here is
     * mapped like any other call failure.
     */
    protected String key() throws IOException, JSONException {
        return session.getConfig().getSessionSettings().getKey();
    }

    /**
     * Sends the operation and keeps the answer.
     *
     * @return 0 on a 2xx answer, else the failure code for the caller.
     */
    protected int call(String operation) {
        params.put("6", operation);
        HttpURLConnection connection = null;
        try {
            String key = key();
            // Gson serializes the whole params object, including the "6" entry just written.
            byte[] body = crypt.encrypt(new Gson().toJson(params), key).getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(config.getUrl()).openConnection();
            // The same timeout bounds connecting and each read; a timeout surfaces as an
            // IOException and so as FAILURE_CONNECTION.
            connection.setConnectTimeout(config.getTimeout());
            connection.setReadTimeout(config.getTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            // Any status outside 200 to 299, 304 included, is a refusal; answer keeps its previous
            // value.
            if (!new HttpStatusChecker().isSuccess(status)) {
                reportSink.report("083", new IOException(operation + " refused with HTTP " + status));
                return Token.FAILURE_REFUSED;
            }
            String text = read(connection.getInputStream());
            // The trimmed body is decrypted with the same key used for the request; a blank body
            // skips decryption and gives an empty object.
            answer = text.isEmpty() ? new JSONObject() : new JSONObject(crypt.decrypt(text, key));
            return 0;
        } catch (IOException e) {
            reporter.logError(e, "082");
            return Token.FAILURE_CONNECTION;
        } catch (JSONException | GeneralSecurityException | RuntimeException e) {
            reporter.logError(e, "084");
            return Token.FAILURE_ANSWER;
        } finally {
            // Runs on every path, the early refusal return included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads 4,096-byte chunks until end of stream, then decodes the whole buffer once, so
        // multibyte UTF-8 characters split across chunks stay intact.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8").trim();
    }

    /** The outcome of a step that answers only success or a failure code. */
    public interface Callback {
        void onFailure(int code);

        void onSuccess();
    }
}
