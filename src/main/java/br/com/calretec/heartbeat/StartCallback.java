package br.com.calretec.heartbeat;

/**
 * Told once whether the SDK started; the int is the result code.
 */
public interface StartCallback {
    void onSuccess(int code);
    void onFailure(int code);
}
