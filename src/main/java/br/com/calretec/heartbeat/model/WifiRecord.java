/*
 * Plain holder for one Wi-Fi scan result, filled through setters. The boxed fields stay null when
 * the scan did not report them, while level and frequency default to 0.
 */
package br.com.calretec.heartbeat.model;

/**
 * One Wi-Fi scan result.
 */
public class WifiRecord {
    public String ssid, bssid, capabilities;
    public int level, frequency;
    /**
     * Boxed so that a missing timestamp is null instead of 0.
     */
    public Long timestamp;
    public Boolean passpointNetwork, mcResponder;
    /**
     * Null when the channel width or center frequencies were not reported.
     */
    public Integer channelWidth, centerFreq0, centerFreq1;

    public void setSsid(String v) { ssid = v; }
    public void setBssid(String v) { bssid = v; }
    public void setCapabilities(String v) { capabilities = v; }
    public void setLevel(int v) { level = v; }
    public void setFrequency(int v) { frequency = v; }
    public void setTimestamp(Long v) { timestamp = v; }
    public void setPasspointNetwork(Boolean v) { passpointNetwork = v; }
    public void setChannelWidth(Integer v) { channelWidth = v; }
    public void setCenterFreq0(Integer v) { centerFreq0 = v; }
    public void setCenterFreq1(Integer v) { centerFreq1 = v; }
    public void setMcResponder(Boolean v) { mcResponder = v; }
}
