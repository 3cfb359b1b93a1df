package br.com.calretec.heartbeat.wrapper;

/** Instrumentation probe the workbench task is built with; no caller asks it for anything. */
public class FridaWrapper {
}
