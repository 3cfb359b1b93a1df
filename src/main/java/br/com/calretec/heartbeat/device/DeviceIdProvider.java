/*
 * Declares two string lookups for device identifiers: a general serial and a radio-layer serial.
 */
package br.com.calretec.heartbeat.device;

public interface DeviceIdProvider {
    String getSerial();
    String getRilSerial();
}
