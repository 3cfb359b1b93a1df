/*
 * Holds one bank entry from JSON: ISPB code, bank code, name and participant type and situation,
 * with getters only for the two codes and the name.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixBanksResponseModel {

    @SerializedName("ispbCode")
    private String ispbCode = null;

    @SerializedName("bankCode")
    private String bankCode = null;

    @SerializedName("bankName")
    private String bankName = null;

    /**
     * participantType and participantSituation are read from JSON but no getter exposes them.
     */
    @SerializedName("participantType")
    private String participantType = null;

    @SerializedName("participantSituation")
    private String participantSituation = null;

    public final String getBankCode() {
        return this.bankCode;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getIspbCode() {
        return this.ispbCode;
    }
}
