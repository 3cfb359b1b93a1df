package br.com.calretec.heartbeat.cron;

import android.content.Context;

/** Store of the cron schedules; no caller asks it for anything. */
public class AlarmScheduler {

    private final Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
    }
}
