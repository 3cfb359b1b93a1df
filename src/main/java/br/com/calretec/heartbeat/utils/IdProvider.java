package br.com.calretec.heartbeat.utils;

import br.com.calretec.heartbeat.model.DeviceStore;
import java.util.UUID;

/** The device's SDK id: a random UUID made once and kept in the store. */
public class IdProvider {
    private final DeviceStore store;

    public IdProvider(DeviceStore store) {
        this.store = store;
    }

    public synchronized String getOrCreateId() {
        String id = store.getDeviceId();
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            store.setDeviceId(id);
        }
        return id;
    }
}
