package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.beacon.ConfigStore;

/**
 * The agent's configuration and context, read when device figures are written with an event.
 */
public final class ConfigSnapshot {
    public final ConfigStore configStore;
    public final Context context;

    public ConfigSnapshot(ConfigStore configStore, Context context) {
        this.configStore = configStore;
        this.context = context;
    }

    /**
     * Size of the data partition in bytes, or null when it can't be read.
     */
    public static Long getDss() {
        try {
            return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Total memory of the device in bytes, or null when it can't be read.
     */
    public final Long getDsm() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return null;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }
}
