package br.com.calretec.heartbeat.utils;

/** File helper the update task is built with; no caller asks it for anything. */
public class FileUtils {
}
