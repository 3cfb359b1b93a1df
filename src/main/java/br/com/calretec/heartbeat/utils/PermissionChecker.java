package br.com.calretec.heartbeat.utils;

import android.content.Context;

/** Permission lookup of the SDK; no caller asks it for anything. */
public class PermissionChecker {

    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }
}
