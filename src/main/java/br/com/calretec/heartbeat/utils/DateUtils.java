package br.com.calretec.heartbeat.utils;

import java.util.Calendar;

/** Time checks against the device clock. */
public class DateUtils {
    /** True once the deadline lies strictly before now; a deadline equal to now is not expired yet. */
    public boolean isExpired(Calendar deadline) {
        return deadline.getTimeInMillis() < System.currentTimeMillis();
    }
}
