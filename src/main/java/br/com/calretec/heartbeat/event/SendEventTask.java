/*
 * Hands each message to SendEventTaskFactory, which builds a task that schedule() then queues;
 * config and store are kept alongside it.
 */
package br.com.calretec.heartbeat.event;

import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.DeviceStore;

/** Sends the app's events, each on the SDK executor. */
public class SendEventTask {

    private final AppContext config;
    private final SendEventTaskFactory factory;
    private final DeviceStore store;

    public SendEventTask(AppContext config, SendEventTaskFactory factory, DeviceStore store) {
        this.config = config;
        this.factory = factory;
        this.store = store;
    }

    public void send(String message) {
        // One new task is built for each message.
        factory.create(message).schedule();
    }
}
