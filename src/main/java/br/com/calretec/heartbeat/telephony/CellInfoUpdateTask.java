/*
 * Asks the telephony service to refresh its cell information on Android Q and later, throttled by
 * the location policy and by a last-update time kept in the device store. The task runs through
 * the ScheduledTask base with the given executor. Each run checks the policy flags, the interval
 * and fine-location permission, then the elapsed time. It records the new time and then starts an
 * asynchronous refresh. Failures to read the config (IO or JSON) are reported with code 096 and
 * end the run.
 */
package br.com.calretec.heartbeat.telephony;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.DeviceStore;
import br.com.calretec.heartbeat.model.LocationPolicy;
import br.com.calretec.heartbeat.task.ScheduledTask;
import br.com.calretec.heartbeat.utils.OFDException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class CellInfoUpdateTask extends ScheduledTask {
    private final Context context;
    private final AppContext settings;
    private final DeviceStore prefs;
    private final OFDException errorReporter;

    public CellInfoUpdateTask(Context context, TaskExecutor executor, AppContext settings, DeviceStore prefs, OFDException errorReporter) {
        super(executor);
        this.context = context;
        this.settings = settings;
        this.prefs = prefs;
        this.errorReporter = errorReporter;
    }

    @Override
    public void run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                LocationPolicy locationPolicy = this.settings.getConfig().getLocationPolicy();
                // A zero or negative interval disables the refresh entirely, as do missing
                // fine-location permission and either policy flag being off.
                if (locationPolicy.isEnabled()
                        && locationPolicy.isCellInfoUpdateEnabled()
                        && locationPolicy.getUpdateIntervalSeconds() > 0
                        && (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    // Converts seconds to milliseconds; for example, 300 becomes 300000.
                    long requestInterval = locationPolicy.getUpdateIntervalSeconds() * 1000;
                    long now = System.currentTimeMillis();
                    // With a stored time of 1000000 and an interval of 300000, any now below
                    // 1300000 returns early and leaves the stored time unchanged.
                    if (this.prefs.getLastCellInfoUpdate() + requestInterval > now) {
                        return; // Not yet time
                    }
                    // The time is stored before the request is made, so a request that never
                    // delivers still counts as this interval's update.
                    this.prefs.setLastCellInfoUpdate(now);
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // The callback ignores the delivered list, so a run's only effects are the
                    // refresh request and the stored timestamp.
                    TelephonyManager.CellInfoCallback callback = new TelephonyManager.CellInfoCallback() {
                        @Override
                        public void onCellInfo(List<CellInfo> list) {
                        }
                    };
                    // The callback is delivered on the application's main-thread executor.
                    tm.requestCellInfoUpdate(context.getMainExecutor(), callback);
                }

            }
        } catch (IOException | JSONException e) {
            this.errorReporter.logError(e, "096");
        }
    }
}
