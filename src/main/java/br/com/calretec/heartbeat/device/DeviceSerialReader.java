/*
 * Reads device serial numbers in a way that depends on the running Android version and on
 * phone-state permission. It also reads a radio serial system property by reflection, reporting
 * any failure with code 018 and returning empty text instead.
 */
package br.com.calretec.heartbeat.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.utils.OFDException;

import java.lang.reflect.Method;

public class DeviceSerialReader implements DeviceIdProvider {
    Context context;
    private OFDException errorReporter;

    public DeviceSerialReader(Context context, AppContext appContext) {
        this.context = context;
        this.errorReporter = new OFDException(appContext);
    }

    @Override
    public String getSerial() {
        // From Q onward no serial read is attempted, so callers always get empty text there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        // Below M there are no runtime permissions, so the build field is read without a
        // permission check.
        if (!isSdkAtLeast(Build.VERSION_CODES.M)) {
            return getBuildSerial();
        }
        if (context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // O and later use the permission-guarded API call; M through N still read the build field
        // once permission is granted.
        if (isSdkAtLeast(Build.VERSION_CODES.O)) {
            return getSerialFromApi();
        } else {
            return getBuildSerial();
        }
    }

    /**
     * True when the device's API level is at least i; for example, i = 26 on an API 28 device
     * gives 26 <= 28, which is true.
     */
    public boolean isSdkAtLeast(int i) {
        return i <= Build.VERSION.SDK_INT;
    }

    @Override
    public String getRilSerial() {
        String propertyValue = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored; any exception leaves the
            // empty default in place.
            propertyValue = (String) (get.invoke(c, "ril.serialnumber"));
        } catch (Exception e) {
            errorReporter.logError(e, "018");
        }
        return propertyValue;
    }

    public String getBuildSerial() {
        return Build.SERIAL;
    }

    /**
     * The lint check is suppressed because getSerial only calls this after confirming phone-state
     * permission.
     */
    @SuppressLint("MissingPermission")
    public String getSerialFromApi() {
        return Build.getSerial();
    }
}
