/*
 * Turns one cell's signal into "dBm * asu" text, picking the strength getters by the cell's
 * concrete type; any other type yields "0 * 0".
 */
package br.com.calretec.heartbeat.telephony;

import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;

public class CellSignalFormatter {
    public static String format(CellInfo cellInfo) {

        int dBm = 0;
        int antilevel = 0;

        if (cellInfo instanceof CellInfoGsm) {
            dBm = ((CellInfoGsm)cellInfo).getCellSignalStrength().getDbm();
            antilevel = ((CellInfoGsm)cellInfo).getCellSignalStrength().getAsuLevel();
        } else if (cellInfo instanceof CellInfoLte) {
            dBm = ((CellInfoLte)cellInfo).getCellSignalStrength().getDbm();
            antilevel = ((CellInfoLte)cellInfo).getCellSignalStrength().getAsuLevel();
        }

        // This chain is separate from the first one, but a CellInfo has only one concrete subtype,
        // so at most one branch across both chains assigns.
        if (cellInfo instanceof CellInfoWcdma) {
            dBm = ((CellInfoWcdma)cellInfo).getCellSignalStrength().getDbm();
            antilevel = ((CellInfoWcdma)cellInfo).getCellSignalStrength().getAsuLevel();
        } else if (cellInfo instanceof CellInfoCdma) {
            dBm = ((CellInfoCdma)cellInfo).getCellSignalStrength().getDbm();
            antilevel = ((CellInfoCdma)cellInfo).getCellSignalStrength().getAsuLevel();
        }

        // For example, an LTE cell at -95 dBm with ASU 45 gives "-95 * 45".
        return dBm + " * " + antilevel;
    }
}
