package br.com.calretec.heartbeat.model;

import java.util.LinkedHashMap;

/** Key/value body of a request, serialised as a JSON object. */
public class RequestParams extends LinkedHashMap<String, String> {
}
