/*
 * Holds one observed cell as nullable fields, so that a value that was never set can be told apart
 * from a real zero. Each setter only assigns.
 */
package br.com.calretec.heartbeat.model;

/**
 * One cell seen by the radio; only the fields of its radio type are set, the others stay null.
 */
public class CellInfo2 {
    /**
     * Integer rather than int, so that null marks "not reported for this radio type" instead of a
     * misleading 0.
     */
    public Integer baseStationId, latitude, longitude, networkId, systemId, asuLevel, dbm, level;
    /**
     * Per-radio identifiers. A CDMA cell leaves these null, while a GSM, LTE or WCDMA cell fills
     * its own subset.
     */
    public Integer arfcn, bsic, cid, lac, ci, earfcn, pci, tac, psc, uarfcn;
    /**
     * Kept as text because leading zeros in the mobile codes matter.
     */
    public String mcc, mnc;
    /**
     * Primitive, so an unset value reads as false.
     */
    public boolean registered;

    public void setBaseStationId(Integer v) { baseStationId = v; }
    public void setLatitude(Integer v) { latitude = v; }
    public void setLongitude(Integer v) { longitude = v; }
    public void setNetworkId(Integer v) { networkId = v; }
    public void setSystemId(Integer v) { systemId = v; }
    public void setAsuLevel(Integer v) { asuLevel = v; }
    public void setDbm(Integer v) { dbm = v; }
    public void setLevel(Integer v) { level = v; }
    public void setArfcn(Integer v) { arfcn = v; }
    public void setBsic(Integer v) { bsic = v; }
    public void setCid(Integer v) { cid = v; }
    public void setLac(Integer v) { lac = v; }
    public void setCi(Integer v) { ci = v; }
    public void setEarfcn(Integer v) { earfcn = v; }
    public void setPci(Integer v) { pci = v; }
    public void setTac(Integer v) { tac = v; }
    public void setPsc(Integer v) { psc = v; }
    public void setUarfcn(Integer v) { uarfcn = v; }
    public void setMcc(String v) { mcc = v; }
    public void setMnc(String v) { mnc = v; }
    public void setRegistered(boolean v) { registered = v; }
}
