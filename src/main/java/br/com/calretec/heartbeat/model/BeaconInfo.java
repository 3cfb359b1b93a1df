/*
 * Plain holder for one bonded Bluetooth device, filled through setters and read through its public
 * fields.
 */
package br.com.calretec.heartbeat.model;

import android.os.ParcelUuid;

/**
 * A bonded Bluetooth device.
 */
public class BeaconInfo {
    /**
     * The fields are public, so readers can skip the setters. A setter only assigns and does not
     * validate.
     */
    public String address, bluetoothClass, name;
    public int bondState, type;
    public ParcelUuid[] uuids;

    public void setAddress(String v) { address = v; }
    public void setBluetoothClass(String v) { bluetoothClass = v; }
    public void setBondState(int v) { bondState = v; }
    public void setName(String v) { name = v; }
    public void setType(int v) { type = v; }
    public void setUuids(ParcelUuid[] v) { uuids = v; }
}
