package br.com.calretec.heartbeat.utils;

/** Reads an HTTP status code: 2xx is success, 304 is not modified. */
public class HttpStatusChecker {

    public boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    public boolean isNotModified(int code) {
        return code == 304;
    }
}
