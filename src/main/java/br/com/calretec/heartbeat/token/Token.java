package br.com.calretec.heartbeat.token;

/** The token operations' callbacks and failure codes. */
public final class Token {

    /** The session settings are missing or disable tokens. */
    public static final int FAILURE_UNAVAILABLE = 100;
    /** The SDK server could not be reached. */
    public static final int FAILURE_CONNECTION = 101;
    /** The SDK server refused the request. */
    public static final int FAILURE_REFUSED = 102;
    /** The server's answer could not be read. */
    public static final int FAILURE_ANSWER = 103;
    /** No token seed is stored, or it can no longer be read. */
    public static final int FAILURE_NO_TOKEN = 104;
    /** The stored seed is older than the refresh interval allows. */
    public static final int FAILURE_EXPIRED = 105;

    private Token() {
    }

    public interface CheckTokenCallback {
        void onSuccess();

        void onFailure(int code);
    }

    public interface DismissCallback {
        void onSuccess();

        void onFailure(int code);
    }

    public interface TokenCallback {
        void onSuccess(TokenResponse token);

        void onFailure(int code);
    }

    public interface AuthorizeCallback {
        void onSuccess();

        void onFailure(int code);
    }

    public interface RequestAuthorizationCallback {
        void onSuccess();

        void onFailure(int code);
    }
}
