/*
 * Collects telephony, Wi-Fi, connectivity and bonded-Bluetooth state from Android system services
 * for PhoneStateSource callers. The constructor fetches the telephony, Wi-Fi and connectivity
 * managers once, and every query reads them on demand; Bluetooth comes from the default adapter on
 * each call. Cell data flows from getCellInfos into buildCellList, which tags each cell with a
 * one-letter type and an epoch timestamp and fills a CellInfo2 through small per-technology
 * accessors. Many queries first check a location or phone-state permission and return null, empty
 * text or an empty list when it is missing.
 */
package br.com.calretec.heartbeat.telephony;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import br.com.calretec.heartbeat.model.BeaconInfo;
import br.com.calretec.heartbeat.model.CellInfo2;
import br.com.calretec.heartbeat.model.CheckResult;
import br.com.calretec.heartbeat.model.Report;
import br.com.calretec.heartbeat.model.WifiRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PhoneStateCollector implements PhoneStateSource {

    private TelephonyManager tm;
    private WifiManager wm;
    private ConnectivityManager cm;
    /**
     * Kept so permissions are checked at query time; a permission granted or revoked later affects
     * the next call.
     */
    private Context context;

    public PhoneStateCollector(Context context) {
        this.context = context;
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // Converts a cell timestamp in nanoseconds since boot to seconds since the epoch.
    private long toEpochSeconds(long ts) {
        long systemTimeMsSinceEpoch = System.currentTimeMillis();
        long systemBootTimeMs = SystemClock.elapsedRealtime();
        // Epoch seconds at boot (now minus uptime) plus the cell's age in seconds. With now =
        // 10,000,000 ms, uptime = 3,600,000 ms and ts = 3,000,000,000,000 ns, the result is 10000
        // - 3600 + 3000 = 9400. Each term is truncated to whole seconds separately.
        return TimeUnit.MILLISECONDS.toSeconds(systemTimeMsSinceEpoch) - TimeUnit.MILLISECONDS.toSeconds(systemBootTimeMs) + TimeUnit.NANOSECONDS.toSeconds(ts);
    }

    /**
     * Copies the CDMA identity (base station, latitude, longitude, network and system ids) and the
     * signal figures into a CellInfo2; the other technologies' fields are not set here.
     */
    private CellInfo2 buildCdmaCell(final CellInfo cellInfo) {
        CellInfoCdma cdmaCellInfo = (CellInfoCdma) cellInfo;
        CellIdentityCdma identity = cdmaCellInfo.getCellIdentity();
        CellSignalStrengthCdma signalStrengthCdma = cdmaCellInfo.getCellSignalStrength();

        CellInfo2 entry = new CellInfo2();
        entry.setBaseStationId(cdmaBaseStationId(identity));
        entry.setLatitude(cdmaLatitude(identity));
        entry.setLongitude(cdmaLongitude(identity));
        entry.setNetworkId(cdmaNetworkId(identity));
        entry.setSystemId(cdmaSystemId(identity));
        entry.setAsuLevel(cdmaAsuLevel(signalStrengthCdma));
        entry.setDbm(cdmaDbm(signalStrengthCdma));
        entry.setLevel(cdmaLevel(signalStrengthCdma));
        entry.setRegistered(isCellRegistered(cellInfo));
        return entry;
    }

    /**
     * Null input gives an empty list. Cells of any type other than CDMA, GSM, LTE and WCDMA, such
     * as 5G NR cells, are skipped rather than reported.
     */
    private List<Report> buildCellList(List<CellInfo> currentCellInfo) {
        ArrayList<Report> cells = new ArrayList<>();
        if (currentCellInfo == null) {
            return cells;
        }
        for (CellInfo cellInfo : currentCellInfo) {
            long timestamp = toEpochSeconds(cellInfo.getTimeStamp());
            Report report;
            if (cellInfo instanceof CellInfoCdma) {
                // Type letters are c for CDMA, g for GSM, l for LTE and w for WCDMA; the payload
                // builder always matches the letter.
                report = new Report("c", timestamp, buildCdmaCell(cellInfo));
            } else if (cellInfo instanceof CellInfoGsm) {
                report = new Report("g", timestamp, buildGsmCell(cellInfo));
            } else if (cellInfo instanceof CellInfoLte) {
                report = new Report("l", timestamp, buildLteCell(cellInfo));
            } else if (cellInfo instanceof CellInfoWcdma) {
                report = new Report("w", timestamp, buildWcdmaCell(cellInfo));
            } else {
                continue;
            }
            cells.add(report);
        }
        return cells;
    }

    /**
     * ARFCN and BSIC are null below N. MCC and MNC are stored as decimal text, so 724 becomes
     * "724".
     */
    private CellInfo2 buildGsmCell(final CellInfo cellInfo) {
        CellInfoGsm gsmCellInfo = (CellInfoGsm) cellInfo;
        CellIdentityGsm identity = gsmCellInfo.getCellIdentity();
        CellSignalStrengthGsm signalStrengthGsm = gsmCellInfo.getCellSignalStrength();

        CellInfo2 entry = new CellInfo2();
        entry.setArfcn(gsmArfcn(identity));
        entry.setBsic(gsmBsic(identity));
        entry.setCid(gsmCellId(identity));
        entry.setLac(gsmLac(identity));
        entry.setMcc(String.valueOf(gsmMcc(identity)));
        entry.setMnc(String.valueOf(gsmMnc(identity)));
        entry.setAsuLevel(gsmAsuLevel(signalStrengthGsm));
        entry.setDbm(gsmDbm(signalStrengthGsm));
        entry.setLevel(gsmLevel(signalStrengthGsm));
        entry.setRegistered(isCellRegistered(cellInfo));
        return entry;
    }

    /**
     * EARFCN is null below N; the cell id, PCI, TAC and the codes are read on every version, with
     * the codes stored as text.
     */
    private CellInfo2 buildLteCell(final CellInfo cellInfo) {
        CellInfoLte lteCellInfo = (CellInfoLte) cellInfo;
        CellIdentityLte identity = lteCellInfo.getCellIdentity();
        CellSignalStrengthLte signalStrengthLte = lteCellInfo.getCellSignalStrength();

        CellInfo2 entry = new CellInfo2();
        entry.setCi(lteCellId(identity));
        entry.setEarfcn(lteEarfcn(identity));
        entry.setMnc(String.valueOf(lteMnc(identity)));
        entry.setMcc(String.valueOf(lteMcc(identity)));
        entry.setPci(ltePci(identity));
        entry.setTac(lteTac(identity));
        entry.setAsuLevel(lteAsuLevel(signalStrengthLte));
        entry.setDbm(lteDbm(signalStrengthLte));
        entry.setLevel(lteLevel(signalStrengthLte));
        entry.setRegistered(isCellRegistered(cellInfo));
        return entry;
    }

    /**
     * Returns "" without fine location, and null when the system reports no cells. Otherwise it
     * formats the first registered cell or, if none is registered, the first cell. The parameter
     * is only a starting value; getCellInfoSummary passes null so that the fallback applies.
     */
    private String findRegisteredCellSummary(CellInfo result) {
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        List<CellInfo> all = tm.getAllCellInfo();
        if (all == null || all.size() <= 0) {
            return null;
        }
        for (CellInfo cellInfo: all) {
            if (cellInfo.isRegistered()) {
                result = cellInfo;
                break;
            }
        }
        // No registered cell was found, so the first reported cell stands in.
        if (result == null) {
            result = all.get(0);
        }
        return CellSignalFormatter.format(result);
    }

    /**
     * UARFCN is null below N; the cell id, LAC, PSC and the codes are read on every version.
     */
    private CellInfo2 buildWcdmaCell(final CellInfo cellInfo) {
        CellInfoWcdma wcdmaCellInfo = (CellInfoWcdma) cellInfo;
        CellIdentityWcdma identity = wcdmaCellInfo.getCellIdentity();
        CellSignalStrengthWcdma signalStrengthWcdma = wcdmaCellInfo.getCellSignalStrength();

        CellInfo2 entry = new CellInfo2();
        entry.setCid(wcdmaCellId(identity));
        entry.setLac(wcdmaLac(identity));
        entry.setMcc(String.valueOf(wcdmaMcc(identity)));
        entry.setMnc(String.valueOf(wcdmaMnc(identity)));
        entry.setPsc(wcdmaPsc(identity));
        entry.setUarfcn(wcdmaUarfcn(identity));
        entry.setAsuLevel(wcdmaAsuLevel(signalStrengthWcdma));
        entry.setDbm(wcdmaDbm(signalStrengthWcdma));
        entry.setLevel(wcdmaLevel(signalStrengthWcdma));
        entry.setRegistered(isCellRegistered(cellInfo));
        return entry;
    }

    /**
     * Each accessor returns the platform value boxed as an Integer; only the four gated at N
     * (ARFCN, BSIC, EARFCN and UARFCN) can return null.
     */
    public Integer cdmaBaseStationId(CellIdentityCdma cellIdentity) {
        return cellIdentity.getBasestationId();
    }

    public Integer gsmArfcn(CellIdentityGsm cellIdentity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return cellIdentity.getArfcn();
        }
        return null;
    }

    public Integer lteCellId(CellIdentityLte cellIdentity) {
        return cellIdentity.getCi();
    }

    public Integer wcdmaCellId(CellIdentityWcdma cellIdentity) {
        return cellIdentity.getCid();
    }

    public Integer cdmaAsuLevel(CellSignalStrengthCdma signalStrength) {
        return signalStrength.getAsuLevel();
    }

    public Integer gsmAsuLevel(CellSignalStrengthGsm signalStrength) {
        return signalStrength.getAsuLevel();
    }

    public Integer lteAsuLevel(CellSignalStrengthLte signalStrengthLte) {
        return signalStrengthLte.getAsuLevel();
    }

    public Integer wcdmaAsuLevel(CellSignalStrengthWcdma signalStrength) {
        return signalStrength.getAsuLevel();
    }

    /**
     * Returned as the decimal text of the platform's phone-type constant.
     */
    @Override
    public String getPhoneType() {
        return String.valueOf(tm.getPhoneType());
    }

    public String bluetoothAddress(BluetoothDevice device) {
        return device.getAddress();
    }

    /**
     * Lists bonded (paired) devices only, not nearby scan results. A missing or disabled adapter
     * gives an empty list, and the result parameter is not read.
     */
    @Override
    public List<BeaconInfo> getBluetoothDevices(CheckResult result) {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter == null || !adapter.isEnabled()) {
            return new ArrayList<>();
        }

        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        ArrayList<BeaconInfo> list = new ArrayList<>();
        if (devices != null && !devices.isEmpty()) {
            for (BluetoothDevice device : devices) {
                BeaconInfo beaconInfo = new BeaconInfo();
                beaconInfo.setAddress(bluetoothAddress(device));
                beaconInfo.setBluetoothClass(bluetoothClassName(device));
                beaconInfo.setBondState(bluetoothBondState(device));
                beaconInfo.setName(bluetoothName(device));
                beaconInfo.setType(bluetoothType(device));
                beaconInfo.setUuids(bluetoothUuids(device));
                list.add(beaconInfo);
            }
        }
        return list;
    }

    public Integer cdmaLatitude(CellIdentityCdma cellIdentity) {
        return cellIdentity.getLatitude();
    }

    public Integer gsmBsic(CellIdentityGsm cellIdentity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return cellIdentity.getBsic();
        }
        return null;
    }

    public Integer lteEarfcn(CellIdentityLte cellIdentity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return cellIdentity.getEarfcn();
        }
        return null;
    }

    public Integer wcdmaLac(CellIdentityWcdma cellIdentity) {
        return cellIdentity.getLac();
    }

    public Integer cdmaDbm(CellSignalStrengthCdma signalStrength) {
        return signalStrength.getDbm();
    }

    public Integer gsmDbm(CellSignalStrengthGsm signalStrength) {
        return signalStrength.getDbm();
    }

    public Integer lteDbm(CellSignalStrengthLte signalStrengthLte) {
        return signalStrengthLte.getDbm();
    }

    public Integer wcdmaDbm(CellSignalStrengthWcdma signalStrength) {
        return signalStrength.getDbm();
    }

    /**
     * Null from Q onward and whenever phone-state permission is missing; otherwise this is the
     * telephony device id.
     */
    @Override
    public String getDeviceId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        if (context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return tm.getDeviceId();
        } else {
            return null;
        }
    }

    /**
     * Uses the text form produced by BluetoothClass.toString for the device's class.
     */
    public String bluetoothClassName(BluetoothDevice device) {
        return device.getBluetoothClass().toString();
    }

    public int bluetoothBondState(BluetoothDevice device) {
        return device.getBondState();
    }

    public Integer cdmaLongitude(CellIdentityCdma cellIdentity) {
        return cellIdentity.getLongitude();
    }

    public Integer gsmCellId(CellIdentityGsm cellIdentity) {
        return cellIdentity.getCid();
    }

    public Integer lteMcc(CellIdentityLte cellIdentity) {
        return cellIdentity.getMcc();
    }

    public Integer wcdmaMcc(CellIdentityWcdma cellIdentity) {
        return cellIdentity.getMcc();
    }

    public Integer cdmaLevel(CellSignalStrengthCdma signalStrength) {
        return signalStrength.getLevel();
    }

    public Integer gsmLevel(CellSignalStrengthGsm signalStrength) {
        return signalStrength.getLevel();
    }

    public Integer lteLevel(CellSignalStrengthLte signalStrengthLte) {
        return signalStrengthLte.getLevel();
    }

    public Integer wcdmaLevel(CellSignalStrengthWcdma signalStrength) {
        return signalStrength.getLevel();
    }

    /**
     * Decimal text of the platform's data-connection state constant.
     */
    @Override
    public String getDataState() {
        return String.valueOf(tm.getDataState());
    }

    public Integer cdmaNetworkId(CellIdentityCdma cellIdentity) {
        return cellIdentity.getNetworkId();
    }

    public Integer gsmLac(CellIdentityGsm cellIdentity) {
        return cellIdentity.getLac();
    }

    public Integer lteMnc(CellIdentityLte cellIdentity) {
        return cellIdentity.getMnc();
    }

    public Integer wcdmaMnc(CellIdentityWcdma cellIdentity) {
        return cellIdentity.getMnc();
    }

    public String bluetoothName(BluetoothDevice device) {
        return device.getName();
    }

    /**
     * Reads the legacy per-type network info for the Wi-Fi type.
     */
    @Override
    public boolean isWifiConnected() {
        return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    public int bluetoothType(BluetoothDevice device) {
        return device.getType();
    }

    public Integer cdmaSystemId(CellIdentityCdma cellIdentity) {
        return cellIdentity.getSystemId();
    }

    public Integer gsmMcc(CellIdentityGsm cellIdentity) {
        return cellIdentity.getMcc();
    }

    public Integer ltePci(CellIdentityLte cellIdentity) {
        return cellIdentity.getPci();
    }

    public Integer wcdmaPsc(CellIdentityWcdma cellIdentity) {
        return cellIdentity.getPsc();
    }

    /**
     * Coarse location is required here and fine location inside findRegisteredCellSummary. Holding
     * only coarse therefore yields "", while holding neither yields null.
     */
    @Override
    public String getCellInfoSummary() {
        if( context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {
            return findRegisteredCellSummary(null);
        }
        return null;
    }

    public Integer gsmMnc(CellIdentityGsm cellIdentity) {
        return cellIdentity.getMnc();
    }

    public Integer lteTac(CellIdentityLte cellIdentity) {
        return cellIdentity.getTac();
    }

    public Integer wcdmaUarfcn(CellIdentityWcdma cellIdentity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return cellIdentity.getUarfcn();
        }
        return null;
    }

    @Override
    public String getSimCountryIso() {
        return tm.getSimCountryIso();
    }

    public boolean isCellRegistered(CellInfo cellInfo) {
        return cellInfo.isRegistered();
    }

    public ParcelUuid[] bluetoothUuids(BluetoothDevice device) {
        return device.getUuids();
    }

    @Override
    public String getNetworkCountryIso() {
        return tm.getNetworkCountryIso();
    }

    /**
     * String.valueOf turns a null location object into the text "null" instead of returning null.
     */
    @Override
    public String getCellLocation() {
        // Before Q either location permission is enough here; from Q fine location is required.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return String.valueOf(tm.getCellLocation());
        }
        return null;
    }

    /**
     * A missing permission gives an empty list rather than null, so callers can iterate the result
     * either way.
     */
    @Override
    public List<Report> getCellInfos() {
        // Coarse location is checked before reading all cell info; from Q fine location is required.
        if (context.checkSelfPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? android.Manifest.permission.ACCESS_FINE_LOCATION : android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return buildCellList(tm.getAllCellInfo());
        } else {
            return new LinkedList<>();
        }
    }

    @Override
    public String getOperatorName() {
        return tm.getNetworkOperatorName();
    }

    /**
     * The platform reports "<unknown ssid>" when it won't reveal the name, and that marker becomes
     * empty text. Other SSIDs are returned exactly as reported, including any surrounding quotes.
     */
    @Override
    public String getSsid() {
        WifiInfo info = wm.getConnectionInfo();
        String ssid = info.getSSID();
        if (ssid.equals("<unknown ssid>")) {
            return "";
        } else {
            return ssid;
        }
    }

    /**
     * Null info, meaning the device has no mobile network type, counts as not connected.
     */
    @Override
    public boolean isMobileConnected() {
        android.net.NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileInfo != null && mobileInfo.isConnected();
    }

    /**
     * Any exception, such as a SecurityException from a permission check, yields empty text
     * instead of the network-type constant.
     */
    @Override
    public String getNetworkType() {
        try {
            return String.valueOf(tm.getNetworkType());
        } catch(Exception e) {
            return "";
        }
    }

    /**
     * Maps the latest cached scan results into WifiRecord objects field by field, without starting
     * a new scan; without fine location the list is empty.
     */
    @Override
    public List<WifiRecord> getWifiScanResults() {
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new ArrayList<>();
        }

        List<ScanResult> scanList = wm.getScanResults();
        ArrayList<WifiRecord> records = new ArrayList<>();
        for (ScanResult unmappedRecord : scanList) {
            WifiRecord record = new WifiRecord();
            record.setSsid(unmappedRecord.SSID);
            record.setBssid(unmappedRecord.BSSID);
            record.setCapabilities(unmappedRecord.capabilities);
            record.setLevel(unmappedRecord.level);
            record.setFrequency(unmappedRecord.frequency);
            // The scan timestamp is microseconds since boot and is copied unconverted, unlike the
            // cell timestamps, which are converted to epoch seconds.
            record.setTimestamp(Long.valueOf(unmappedRecord.timestamp));
            record.setPasspointNetwork(Boolean.valueOf(unmappedRecord.isPasspointNetwork()));
            record.setChannelWidth(Integer.valueOf(unmappedRecord.channelWidth));
            record.setCenterFreq0(Integer.valueOf(unmappedRecord.centerFreq0));
            record.setCenterFreq1(Integer.valueOf(unmappedRecord.centerFreq1));
            record.setMcResponder(Boolean.valueOf(unmappedRecord.is80211mcResponder()));
            records.add(record);
        }
        return records;
    }

    @Override
    public Integer getPhoneCount() {
        // Number of phone slots the telephony service reports, boxed as an Integer.
        return tm.getPhoneCount();
    }

    @Override
    public String getBssid() {
        WifiInfo info = wm.getConnectionInfo();
        // A null BSSID, as when Wi-Fi is not connected, becomes empty text.
        return info.getBSSID() == null ? "" : info.getBSSID();
    }

    @Override
    public String getDataActivity() {
        // Decimal text of the platform's data-activity constant.
        return String.valueOf(tm.getDataActivity());
    }


}
