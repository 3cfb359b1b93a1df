package br.com.calretec.heartbeat.runtime;

import android.content.Context;
import android.util.Log;

import br.com.calretec.heartbeat.StartCallback;
import br.com.calretec.heartbeat.config.HttpConfigSource;
import br.com.calretec.heartbeat.config.ConfigUpdater;
import br.com.calretec.heartbeat.contacts.ContactReader;
import br.com.calretec.heartbeat.crypto.FileDecryption;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.event.SendEventTask;
import br.com.calretec.heartbeat.event.SendEventTaskFactory;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.executor.TaskExecutors;
import br.com.calretec.heartbeat.keystore.KeyManager;
import br.com.calretec.heartbeat.location.LocationHelper;
import br.com.calretec.heartbeat.model.ConfigStore;
import br.com.calretec.heartbeat.model.ConfigStoreProvider;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.permission.PermissionState;
import br.com.calretec.heartbeat.request.RequestFactory;
import br.com.calretec.heartbeat.cron.AlarmScheduler;
import br.com.calretec.heartbeat.cron.CronJob;
import br.com.calretec.heartbeat.session.SessionState;
import br.com.calretec.heartbeat.settings.AppConfig;
import br.com.calretec.heartbeat.sync.HttpHeartbeatManager;
import br.com.calretec.heartbeat.telephony.CellInfoUpdateTask;
import br.com.calretec.heartbeat.telephony.PhoneStateCollector;
import br.com.calretec.heartbeat.update.SyncTask;
import br.com.calretec.heartbeat.utils.DateUtils;
import br.com.calretec.heartbeat.utils.FileChecker;
import br.com.calretec.heartbeat.utils.FileUtils;
import br.com.calretec.heartbeat.utils.Hasher;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.PermissionChecker;
import br.com.calretec.heartbeat.utils.SecurityProviderInstaller;
import br.com.calretec.heartbeat.workbench.WorkbenchTask;
import br.com.calretec.heartbeat.wrapper.DeviceInfo;
import br.com.calretec.heartbeat.wrapper.DeviceInfoFactory;
import br.com.calretec.heartbeat.wrapper.FridaWrapper;

/**
 * Builds the whole object graph once and forwards start, stop and events to the presenter.
 */
public class Heartbeat2 implements HeartbeatCallback {

    private Context context;

    /**
     * Each construction makes new instances, apart from whatever ConfigStoreProvider.get,
     * PermissionState.getInstance and TaskExecutors.getDefault return. configSource builds its own
     * StorageImpl, a different object from store below.
     */
    public Heartbeat2(final Context context, final StartCallback startCallback) {

        MidCryptImpl crypt = new MidCryptImpl();
        FileUtils fileUtils = new FileUtils();
        DeviceInfo deviceInfo = DeviceInfoFactory.create(context);
        Hasher hash = new Hasher();
        ConfigStore controller = ConfigStoreProvider.get(context);
        WorkManagerScheduler scheduler = new WorkManagerScheduler(context, controller);
        HttpConfigSource configSource = new HttpConfigSource(context);
        FileDecryption fileDecryption = new FileDecryption();
        PhoneStateCollector telephony = new PhoneStateCollector(context);
        ConfigUpdater passwordFragment = new ConfigUpdater(configSource, controller, telephony);
        SessionState sessionState = new SessionState(context);
        PermissionState permissionState = PermissionState.getInstance();
        TaskExecutor tasks = TaskExecutors.getDefault();
        PermissionChecker permissions = new PermissionChecker(context);
        final FileChecker fileChecker = new FileChecker();
        OFDException reportUtils = new OFDException(controller);
        ContactReader contactsCollector = new ContactReader(context);
        HttpHeartbeatManager syncHelper = new HttpHeartbeatManager(context, controller, contactsCollector, reportUtils);
        final AppConfig config = new AppConfig(context, reportUtils);
        AlarmScheduler scheduleStore = new AlarmScheduler(context);
        DateUtils dateUtils = new DateUtils();
        StorageImpl store = new StorageImpl(context, crypt, deviceInfo, hash);
        CronJob scheduleHelper = new CronJob(tasks, scheduleStore, controller, store, reportUtils, dateUtils);
        RequestFactory requestHelper = new RequestFactory();
        LocationHelper locationHelper = new LocationHelper(context, reportUtils);
        CellInfoUpdateTask cellInfoTask = new CellInfoUpdateTask(context, tasks, controller, store, reportUtils);
        SyncTask syncTask = new SyncTask(tasks, fileUtils, configSource, fileDecryption, telephony, passwordFragment, store, requestHelper, crypt, config, controller);
        FridaWrapper wrapper = new FridaWrapper();
        WorkbenchTask workbenchTask = new WorkbenchTask(wrapper, store, reportUtils);
        SendEventTaskFactory sendEventTaskFactory = new SendEventTaskFactory(tasks, controller, crypt, deviceInfo, dateUtils, store, requestHelper);
        SendEventTask task = new SendEventTask(controller, sendEventTaskFactory, store);
        KeyManager keyManager = new KeyManager(controller, store);

        // The presenter receives this before this.context is set and before installIfNeeded runs.
        // A call back into this object during that constructor sees a null context.
        this.listener = new HeartbeatPresenter(context, this, tasks, scheduler, configSource, controller, store, fileDecryption, telephony, passwordFragment, sessionState, permissionState, permissions, fileChecker, config, scheduleHelper, requestHelper, dateUtils, crypt, fileUtils, startCallback, syncHelper, locationHelper, syncTask, workbenchTask, task, cellInfoTask, keyManager);
        this.context = context;
        // This runs after every component is built, so nothing built above sees its effect while
        // it is being constructed.
        SecurityProviderInstaller.installIfNeeded(context);
    }

    @Override
    public void onSuccess() {
        // Logs at verbose level with the tag "EventLib" and does nothing else.
        Log.v("EventLib", "Success request");
    }

    public void notifyEvent(final String action) {
        // The action string is passed to the presenter unchanged.
        listener.onMessage(action);
    }

    @Override
    public void onFailure() {
        Log.v("EventLib", "Failure request");
    }

    public void start() {
        listener.onStart();
    }

    public void stop() {
        listener.onStop();
    }


    /**
     * Assigned only in the constructor.
     */
    private MessageCallback listener;

}
