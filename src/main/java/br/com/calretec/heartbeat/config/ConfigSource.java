package br.com.calretec.heartbeat.config;

/**
 * The load methods return at once. In HttpConfigSource the results arrive later on a background
 * thread.
 */
public interface ConfigSource {

    void loadBgpList(String baseUrl, ConfigCallback callback);
    void loadApr(String baseUrl, ConfigCallback callback);
    void loadConfiguration(String baseUrl, ConfigCallback callback);
    void loadNfl(String baseUrl, ConfigCallback callback);

    void loadUrlsBls(String baseUrl, BlsUrlsCallback callback);
    void loadUrlsWls(String baseUrl, WlsUrlsCallback callback);
    void loadSenderBls(String baseUrl, BlsSenderCallback callback);
    void loadSenderWls(String baseUrl, WlsSenderCallback callback);

    /**
     * onContent gets a fresh body, onErrorContent gets a not-modified response, and onFailure
     * covers everything else.
     */
    interface ConfigCallback {
        void onFailure();
        void onContent(byte[] content);
        void onErrorContent(byte[] content);
    }

    interface WlsUrlsCallback {
        void accept(byte[] content);
    }

    interface BlsUrlsCallback {
        void accept(byte[] content);
    }

    interface WlsSenderCallback {
        void accept(byte[] content);
    }

    interface BlsSenderCallback {
        void accept(byte[] content);
    }
}
