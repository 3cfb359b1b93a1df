package br.com.calretec.heartbeat.utils;

/** Receives the SDK's error reports: a code such as "096" and the cause. */
public interface ReportSink {
    void report(String code, Throwable cause);
}
