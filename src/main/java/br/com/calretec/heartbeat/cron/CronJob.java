/*
 * Holds the six collaborators that a timed job of the SDK works with: a task executor, the alarm
 * schedule store, the app context, the device store, an OFDException reporter and the date
 * helpers.
 */
package br.com.calretec.heartbeat.cron;

import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.DeviceStore;
import br.com.calretec.heartbeat.utils.DateUtils;
import br.com.calretec.heartbeat.utils.OFDException;

/** Timed jobs of the SDK; no caller asks it for anything. */
public class CronJob {

    private final TaskExecutor executor;
    private final AlarmScheduler schedules;
    private final AppContext config;
    private final DeviceStore store;
    private final OFDException reporter;
    private final DateUtils dateUtils;

    /**
     * Each argument is kept as given; none is checked for null here.
     */
    public CronJob(TaskExecutor executor, AlarmScheduler schedules, AppContext config, DeviceStore store, OFDException reporter, DateUtils dateUtils) {
        this.executor = executor;
        this.schedules = schedules;
        this.config = config;
        this.store = store;
        this.reporter = reporter;
        this.dateUtils = dateUtils;
    }
}
