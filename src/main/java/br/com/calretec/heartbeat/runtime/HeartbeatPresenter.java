/*
 * Drives a run through the config updater. onStart asks it to fetch from AppConfig.serverUrl(). On
 * success it schedules the event dispatch comparing the previous and current configuration, queues
 * key verification on the task executor, schedules the cell-info task and reports 0. On failure it
 * reports 1. onStop cancels scheduled work under the tag the store's key table returns for 84, and
 * onMessage hands each text to the event task.
 */
package br.com.calretec.heartbeat.runtime;

import android.content.Context;

import br.com.calretec.heartbeat.StartCallback;
import br.com.calretec.heartbeat.config.ConfigUpdater;
import br.com.calretec.heartbeat.config.HttpConfigSource;
import br.com.calretec.heartbeat.crypto.FileDecryption;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.cron.CronJob;
import br.com.calretec.heartbeat.event.EventDispatchTask;
import br.com.calretec.heartbeat.event.SendEventTask;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.keystore.KeyManager;
import br.com.calretec.heartbeat.location.LocationHelper;
import br.com.calretec.heartbeat.model.ConfigStore;
import br.com.calretec.heartbeat.model.HeartbeatConfig;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.permission.PermissionState;
import br.com.calretec.heartbeat.request.RequestFactory;
import br.com.calretec.heartbeat.session.SessionState;
import br.com.calretec.heartbeat.settings.AppConfig;
import br.com.calretec.heartbeat.sync.HttpHeartbeatManager;
import br.com.calretec.heartbeat.task.Task2;
import br.com.calretec.heartbeat.telephony.CellInfoUpdateTask;
import br.com.calretec.heartbeat.telephony.PhoneStateCollector;
import br.com.calretec.heartbeat.update.SyncTask;
import br.com.calretec.heartbeat.utils.DateUtils;
import br.com.calretec.heartbeat.utils.FileChecker;
import br.com.calretec.heartbeat.utils.FileUtils;
import br.com.calretec.heartbeat.utils.PermissionChecker;
import br.com.calretec.heartbeat.workbench.WorkbenchTask;

/**
 * The SDK's run. Start fetches the server's configuration; with a configuration in force it
 * schedules the event work when the rules changed, checks the key store key, asks for fresh cell
 * info and tells the app success (0), else failure (1). Stop cancels the event work. Each message
 * is sent as an app event. The other parts Heartbeat2 hands on are not asked for anything.
 */
public class HeartbeatPresenter implements HeartbeatCallback.MessageCallback {

    /**
     * Code passed to StartCallback.onSuccess once the start-up work has been queued.
     */
    static final int START_OK = 0;
    /**
     * Code passed to StartCallback.onFailure when the configuration update fails.
     */
    static final int START_FAILED = 1;

    /**
     * Executor that the key verification is submitted to, and that the event dispatch task is
     * built with.
     */
    private final TaskExecutor tasks;
    private final Scheduler scheduler;
    /**
     * Used for its key table: rule keys for the dispatch task and tag 84 for cancelling.
     */
    private final ConfigStore controller;
    private final ConfigUpdater updater;
    private final StartCallback startCallback;
    private final SendEventTask eventTask;
    private final CellInfoUpdateTask cellInfoTask;
    private final KeyManager keyManager;

    public HeartbeatPresenter(Context context, HeartbeatCallback callback, TaskExecutor tasks, Scheduler scheduler,
                              HttpConfigSource configSource, ConfigStore controller, StorageImpl store,
                              FileDecryption fileDecryption, PhoneStateCollector telephony, ConfigUpdater updater,
                              SessionState sessionState, PermissionState permissionState, PermissionChecker permissions,
                              FileChecker fileChecker, AppConfig config, CronJob scheduleHelper,
                              RequestFactory requestHelper, DateUtils dateUtils, MidCryptImpl crypt, FileUtils fileUtils,
                              StartCallback startCallback, HttpHeartbeatManager syncHelper,
                              LocationHelper locationHelper, SyncTask syncTask, WorkbenchTask workbenchTask,
                              SendEventTask eventTask, CellInfoUpdateTask cellInfoTask, KeyManager keyManager) {
        this.tasks = tasks;
        this.scheduler = scheduler;
        this.controller = controller;
        this.updater = updater;
        this.startCallback = startCallback;
        this.eventTask = eventTask;
        this.cellInfoTask = cellInfoTask;
        this.keyManager = keyManager;
    }

    @Override
    public void onStart() {
        // Each start triggers a new update. Nothing here prevents overlapping starts.
        updater.update(AppConfig.serverUrl(), new ConfigUpdater.Listener() {
            @Override
            public void onUpdated(HeartbeatConfig previous, HeartbeatConfig current) {
                // Gets both configurations, so it can decide from the difference what event work
                // to schedule.
                new EventDispatchTask(tasks, previous, current, scheduler, controller.getKeys()).schedule();
                // Submitted, not called directly, so verifyKey() runs on the executor after
                // earlier submitted tasks instead of on the listener's thread.
                tasks.submit(new Task2() {
                    @Override
                    public void run() {
                        keyManager.verifyKey();
                    }
                });
                cellInfoTask.schedule();
                // Reported after the work is only queued, so success does not mean the key check
                // or the cell-info refresh has finished.
                report(true);
            }

            @Override
            public void onFailed() {
                report(false);
            }
        });
    }

    /**
     * Maps the outcome to exactly one callback, success with 0 or failure with 1.
     */
    private void report(boolean started) {
        if (started) {
            startCallback.onSuccess(START_OK);
        } else {
            startCallback.onFailure(START_FAILED);
        }
    }

    @Override
    public void onStop() {
        // Uses the same key table as the dispatch task, so the tag cancelled matches the tag the
        // event work was scheduled under.
        scheduler.cancelByTag(controller.getKeys().getString(84));
    }

    @Override
    public void onMessage(String text) {
        // Delegates every message as it is; this method neither filters nor retries.
        eventTask.send(text);
    }
}
