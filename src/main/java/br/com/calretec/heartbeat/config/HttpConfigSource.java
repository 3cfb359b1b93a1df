package br.com.calretec.heartbeat.config;

import com.appdynamics.eumagent.runtime.HttpInstrumentation;

import android.content.Context;

import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.model.DeviceStore;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.utils.Hasher;
import br.com.calretec.heartbeat.utils.HttpStatusChecker;
import br.com.calretec.heartbeat.wrapper.DeviceInfo;
import br.com.calretec.heartbeat.wrapper.DeviceInfoFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Fetches each config file over HTTP on its own new thread, sending the stored ETag so an
 * unchanged file can come back as not modified.
 */
public class HttpConfigSource implements ConfigSource {

    private final HttpStatusChecker statusChecker;
    private final DeviceStore cache;

    public HttpConfigSource(Context context) {
        MidCryptImpl crypt = new MidCryptImpl();
        DeviceInfo deviceInfo = DeviceInfoFactory.create(context);
        Hasher hash = new Hasher();
        
        cache = new StorageImpl(context, crypt, deviceInfo, hash);
        statusChecker = new HttpStatusChecker();
    }

    private String etagKey(final String url) {
        String output;
        try {
            URI uri = new URI(url);
            String path = uri.getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            output = "etag_" + name;
        } catch (URISyntaxException e) {
            output = url;
        }
        return output;
    }


    @Override
    public void loadBgpList(final String baseUrl, final ConfigCallback callback) {
        // Every loader requests a fixed file name relative to baseUrl and then uses the same fetch
        // path.
        final String url = baseUrl + "bgpList.json";
        loadFile(url, callback);
    }

    @Override
    public void loadApr(final String baseUrl, final ConfigCallback callback) {
        final String url = baseUrl + "apr.json";
        loadFile(url, callback);
    }

    @Override
    public void loadConfiguration(final String baseUrl, final ConfigCallback callback) {
        final String url = baseUrl + "configuration.json";
        loadFile(url, callback);
    }

    @Override
    public void loadNfl(final String baseUrl, final ConfigCallback callback) {
        final String url = baseUrl + "nfl.json";
        loadFile(url, callback);
    }

    @Override
    public void loadUrlsBls(final String baseUrl, final BlsUrlsCallback callback) {
        final String url = baseUrl + "urlsBLS.json";
        // Only onContent reaches the caller. A failure or a not-modified response never calls
        // accept.
        final ConfigCallback configCallback = new ConfigCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onContent(byte[] content) {
                callback.accept(content);
            }

            @Override
            public void onErrorContent(byte[] content) {

            }
        };

        loadFile(url, configCallback);
    }

    @Override
    public void loadUrlsWls(final String baseUrl, final WlsUrlsCallback callback) {
        final String url = baseUrl + "urlsWLS.json";
        final ConfigCallback configCallback = new ConfigCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onContent(byte[] content) {
                callback.accept(content);
            }

            @Override
            public void onErrorContent(byte[] content) {

            }
        };

        loadFile(url, configCallback);
    }

    @Override
    public void loadSenderBls(final String baseUrl, final BlsSenderCallback callback) {
        final String url = baseUrl + "senderBLS.json";
        final ConfigCallback configCallback = new ConfigCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onContent(byte[] content) {
                callback.accept(content);
            }

            @Override
            public void onErrorContent(byte[] content) {

            }
        };

        loadFile(url, configCallback);
    }

    @Override
    public void loadSenderWls(final String baseUrl, final WlsSenderCallback callback) {
        final String url = baseUrl + "senderWLS.json";
        final ConfigCallback configCallback = new ConfigCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onContent(byte[] content) {
                callback.accept(content);
            }

            @Override
            public void onErrorContent(byte[] content) {

            }
        };

        loadFile(url, configCallback);
    }

    private void loadFile(final String url, final ConfigCallback callback) {
        final String url_ = url;
        final String etagKey = etagKey(url_);

        fetchAsync(url_, callback, etagKey);
    }

    /**
     * A new thread is started on every call, so all callbacks run on that background thread. If
     * onContent or onErrorContent throws, the outer catch then also calls onFailure.
     */
    private void fetchAsync(final String url, final ConfigCallback callback, final String etagKey) {
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection client = null;

                try {

                    URL target = new URL(url);
                    client = target.getProtocol().equals("https") ? (HttpsURLConnection) target.openConnection() : (HttpURLConnection) target.openConnection();

                    // send the cached etag
                    try {
                        // Any exception while reading or setting the cached ETag is ignored, and
                        // the request then goes out without If-None-Match.
                        client.setRequestProperty("If-None-Match", cache.get(etagKey));
                    } catch (Exception ignored) {

                    }

                    // Connect and read each have their own 10 s limit.
                    client.setReadTimeout(10000);
                    client.setConnectTimeout(10000);
                    client.setRequestMethod("GET");


                    HttpInstrumentation.requestStarting(client);
                    try {
                        client.connect();
                        HttpInstrumentation.connected(client);
                    } catch (java.io.IOException e) {
                        HttpInstrumentation.requestFailed(client, e);
                        // The exception is rethrown after HttpInstrumentation.requestFailed so that the outer catch reports
                        // onFailure.
                        throw e;
                    }

                    HttpInstrumentation.requestStarting(client);
                    int responseCode;
                    try {
                        responseCode = client.getResponseCode();
                        HttpInstrumentation.responseReceived(client);
                    } catch (IOException e) {
                        HttpInstrumentation.requestFailed(client, e);
                        throw e;
                    }

                    if (statusChecker.isSuccess(responseCode)) {
                        // save etag to cache
                        HttpInstrumentation.requestStarting(client);
                        final String etag = client.getHeaderField("ETag");
                        HttpInstrumentation.responseReceived(client);

                        // fetch content
                        final byte[] content = readStream(HttpInstrumentation.inputStream(client));
                        if (content == null) {
                            throw new IOException("Response body could not be read completely");
                        }
                        // The ETag is stored only after the whole body has been read.
                        cache.put(etagKey, etag);
                        callback.onContent(content);

                    } else {
                        // the response code is read again for the second check
                        HttpInstrumentation.requestStarting(client);
                        try {
                            responseCode = client.getResponseCode();
                            HttpInstrumentation.responseReceived(client);
                        } catch (IOException e) {
                            HttpInstrumentation.requestFailed(client, e);
                            throw e;
                        }

                        // onErrorContent signals not modified. A 304 response has no body, so its
                        // content is normally empty.
                        if (statusChecker.isNotModified(responseCode)) {
                            final byte[] content = readStream(HttpInstrumentation.inputStream(client));
                            callback.onErrorContent(content != null ? content : new byte[0]);
                        } else {
                            // Every other status ends here without its body being read.
                            callback.onFailure();
                        }
                    }

                } catch (Exception e) {
                    callback.onFailure();

                } finally {
                    if (client != null) {
                        // disconnect runs only after the callbacks have returned, so they get the
                        // bytes already read.
                        client.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Reads the whole body into memory one byte at a time, with no size limit. On an IOException
     * the partial data is dropped and null is returned.
     */
    private byte[] readStream(final InputStream is) {
        final ByteArrayOutputStream boout = new ByteArrayOutputStream();
        int in;

        try {
            while ((in = is.read()) != -1) {
                boout.write(in);
            }
        } catch (IOException e) {
            return null;
        }

        return boout.toByteArray();
    }

}
