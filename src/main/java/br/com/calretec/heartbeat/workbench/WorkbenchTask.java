/*
 * Keeps the probe, the device store and the exception reporter it is constructed with, in final
 * fields that are set once and never reassigned.
 */
package br.com.calretec.heartbeat.workbench;

import br.com.calretec.heartbeat.model.DeviceStore;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.wrapper.FridaWrapper;

/** Instrumentation check task; no caller asks it for anything. */
public class WorkbenchTask {

    private final FridaWrapper wrapper;
    private final DeviceStore store;
    private final OFDException reporter;

    /**
     * Stores all three references as given, with no null check.
     */
    public WorkbenchTask(FridaWrapper wrapper, DeviceStore store, OFDException reporter) {
        this.wrapper = wrapper;
        this.store = store;
        this.reporter = reporter;
    }
}
