package br.com.calretec.heartbeat;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.model.StorageImpl;
import br.com.calretec.heartbeat.runtime.Heartbeat2;
import br.com.calretec.heartbeat.utils.Hasher;
import br.com.calretec.heartbeat.utils.IdProvider;
import br.com.calretec.heartbeat.wrapper.DeviceInfoFactory;

/**
 * Static front of the SDK: one running Heartbeat2 per process.
 */
public final class Heartbeat {

    /** getInfo code for the SHA-256 digest of the device id. */
    public static final int INFO_DIGEST_DEVICE_ID = 8001;

    private static Heartbeat2 instance;
    private static String clientId;

    private Heartbeat() {
    }

    /**
     * Builds the instance on the first call and starts it; later calls only start it again.
     */
    public static synchronized void start(Context context, String clientId, StartCallback startCallback) {
        if (context == null || clientId == null || clientId.isEmpty()) {
            throw new IllegalArgumentException("context and clientId are required");
        }
        Heartbeat.clientId = clientId;
        if (instance == null) {
            instance = new Heartbeat2(context.getApplicationContext(), startCallback);
        }
        instance.start();
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.stop();
        }
    }

    public static synchronized void notifyEvent(String action) {
        if (instance != null) {
            instance.notifyEvent(action);
        }
    }

    public static String getClientId() {
        return clientId;
    }

    /**
     * The id this device is known by to the server; made and stored on first use.
     */
    public static String getSyncID(Context context) {
        return new IdProvider(storage(context)).getOrCreateId();
    }

    /**
     * 8001: hex SHA-256 of the sync id. Any other code is refused.
     */
    public static String getInfo(Context context, int code) {
        if (code == INFO_DIGEST_DEVICE_ID) {
            return new Hasher().sha256(getSyncID(context));
        }
        throw new IllegalArgumentException("unknown info code " + code);
    }

    /**
     * True when this app is among the enabled notification listeners.
     */
    public static boolean isNotificationServiceEnabled(Context context) {
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(flat)) {
            return false;
        }
        for (String name : flat.split(":")) {
            if (name.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    private static StorageImpl storage(Context context) {
        return new StorageImpl(context, new MidCryptImpl(), DeviceInfoFactory.create(context), new Hasher());
    }
}
