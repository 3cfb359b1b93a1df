/*
 * Single-method source of a request token string, which TokenGenerator implements.
 */
package br.com.calretec.heartbeat.token2;

public interface TokenSupplier {
    String getToken();
}
