package br.com.calretec.heartbeat.runtime;

public interface HeartbeatCallback {

    /**
     * Implemented by the presenter that Heartbeat2 forwards start, stop and events to.
     */
    interface MessageCallback {
        void onMessage(String text);
        void onStart();
        void onStop();
    }

    void onSuccess();
    void onFailure();
}
