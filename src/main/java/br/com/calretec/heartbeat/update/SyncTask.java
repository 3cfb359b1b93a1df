/*
 * Holds the collaborators for updating the list files: the executor, file and config helpers,
 * decryption, phone state, the device store, the request factory, crypto and the app
 * configuration.
 */
package br.com.calretec.heartbeat.update;

import br.com.calretec.heartbeat.config.ConfigSource;
import br.com.calretec.heartbeat.config.ConfigUpdater;
import br.com.calretec.heartbeat.crypto.FileDecryption;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.DeviceStore;
import br.com.calretec.heartbeat.request.RequestFactory;
import br.com.calretec.heartbeat.settings.AppConfig;
import br.com.calretec.heartbeat.telephony.PhoneStateSource;
import br.com.calretec.heartbeat.utils.FileUtils;

/** Update of the list files; no caller asks it for anything. */
public class SyncTask {

    private final TaskExecutor executor;
    private final FileUtils fileUtils;
    private final ConfigSource source;
    private final FileDecryption decryption;
    private final PhoneStateSource phoneState;
    private final ConfigUpdater updater;
    private final DeviceStore store;
    private final RequestFactory requests;
    private final MidCryptImpl crypt;
    private final AppConfig config;
    private final AppContext appContext;

    /**
     * Stores each argument in its own final field and does no other work, so building a SyncTask
     * has no side effects.
     */
    public SyncTask(TaskExecutor executor, FileUtils fileUtils, ConfigSource source, FileDecryption decryption, PhoneStateSource phoneState, ConfigUpdater updater, DeviceStore store, RequestFactory requests, MidCryptImpl crypt, AppConfig config, AppContext appContext) {
        this.executor = executor;
        this.fileUtils = fileUtils;
        this.source = source;
        this.decryption = decryption;
        this.phoneState = phoneState;
        this.updater = updater;
        this.store = store;
        this.requests = requests;
        this.crypt = crypt;
        this.config = config;
        this.appContext = appContext;
    }
}
