package br.com.calretec.heartbeat.model;

/**
 * Result of a permission check handed to the collectors.
 */
public class CheckResult {
}
