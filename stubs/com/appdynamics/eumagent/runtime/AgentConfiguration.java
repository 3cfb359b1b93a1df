// Stand-in for the AppDynamics mobile agent's local configuration (com.appdynamics.eumagent.runtime.AgentConfiguration), not served: the two flags its callers read, and its stack-trace writer.
package com.appdynamics.eumagent.runtime;

import app.beacon.JsonWriter;

public final class AgentConfiguration {
    public boolean screenshotsEnabled;
    public boolean jsAgentInjectionEnabled;

    /**
     * Writes a stack trace as a JSON array of its frames.
     */
    public static final class StackTraceJson {
        public static void write(JsonWriter writer, StackTraceElement[] stackTrace) {
            writer.beginArray();
            for (StackTraceElement e : stackTrace) {
                writer.beginObject();
                writer.name("className");
                writer.value(e.getClassName());
                writer.name("methodName");
                writer.value(e.getMethodName());
                writer.name("fileName");
                writer.value(e.getFileName());
                writer.name("lineNumber");
                writer.value((long) e.getLineNumber());
                writer.endObject();
            }
            writer.endArray();
        }
    }
}
