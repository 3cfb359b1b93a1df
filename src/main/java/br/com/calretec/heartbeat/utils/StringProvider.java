package br.com.calretec.heartbeat.utils;

/** Looks up the SDK's fixed strings (JSON keys, tags) by number. */
public interface StringProvider {
    String getString(int id);
}
