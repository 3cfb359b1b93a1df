package br.com.calretec.heartbeat.utils;

/** Checker of the downloaded list files; no caller asks it for anything. */
public class FileChecker {
}
