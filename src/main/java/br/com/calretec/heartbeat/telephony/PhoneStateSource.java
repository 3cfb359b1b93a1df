/*
 * Defines the queries for device and network state: telephony identifiers and states, Wi-Fi and
 * mobile connectivity, Wi-Fi scans, bonded Bluetooth devices and cell lists. Several numeric
 * platform states are returned as text.
 */
package br.com.calretec.heartbeat.telephony;

import br.com.calretec.heartbeat.model.BeaconInfo;
import br.com.calretec.heartbeat.model.CheckResult;
import br.com.calretec.heartbeat.model.Report;
import br.com.calretec.heartbeat.model.WifiRecord;

import java.util.List;

public interface PhoneStateSource {

    String getDataState();

    boolean isWifiConnected();

    String getPhoneType();

    String getSsid();

    boolean isMobileConnected();

    String getNetworkType();

    List<BeaconInfo> getBluetoothDevices(CheckResult result);

    List<WifiRecord> getWifiScanResults();

    String getCellInfoSummary();

    List<Report> getCellInfos();

    Integer getPhoneCount();

    String getDeviceId();

    String getSimCountryIso();

    String getOperatorName();

    String getNetworkCountryIso();

    String getDataActivity();

    String getBssid();

    String getCellLocation();
}
