package br.com.calretec.heartbeat.utils;

/**
 * Gives the SDK's strings by number.
 */
public interface StringProvider {
    String getString(int id);
}
