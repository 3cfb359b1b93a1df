package br.com.calretec.heartbeat.wrapper;

/** Identity of the device as the SDK reports it. */
public class DeviceInfo {
    private final String idPrefix;
    private final String idSuffix;

    public DeviceInfo(String idPrefix, String idSuffix) {
        this.idPrefix = idPrefix;
        this.idSuffix = idSuffix;
    }

    public String getIdPrefix() {
        return idPrefix;
    }

    public String getIdSuffix() {
        return idSuffix;
    }
}
