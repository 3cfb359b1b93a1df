package br.com.calretec.heartbeat.config;

import java.io.IOException;

/** Delivers one encrypted event under a rule's name; answers the HTTP status. */
public interface EventSender {
    int send(String name, String payload) throws IOException;
}
