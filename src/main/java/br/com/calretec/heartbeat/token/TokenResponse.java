package br.com.calretec.heartbeat.token;

/** A token code and the time, in milliseconds, at which it stops being valid. */
public class TokenResponse {
    private final String value;
    private final long expiresAt;

    public TokenResponse(String value, long expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }

    public String getValue() {
        return value;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
