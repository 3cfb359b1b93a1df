package br.com.calretec.heartbeat.permission;

/** The process's one record of the SDK's permission state; no caller asks it for anything. */
public final class PermissionState {

    private static final PermissionState INSTANCE = new PermissionState();

    private PermissionState() {
    }

    public static PermissionState getInstance() {
        return INSTANCE;
    }
}
