/*
 * Request body carrying the start of the night window, a transactional password and the autbank
 * pair, set through the constructor and read by Gson.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class PixNightLimitRequestModel {
    @SerializedName("initialNightTime")
    private String initialNightTime;

    @SerializedName("transactionalPassword")
    private String transactionalPassword;

    @SerializedName("autbankMapId")
    private int autbankMapId;

    @SerializedName("autbankEncryptionToken")
    private String autbankEncryptionToken;

    /**
     * Every string is null and the map id is 0, so serializing gives only "autbankMapId":0.
     */
    public PixNightLimitRequestModel() {
        this(0, null, null, null);
    }

    /**
     * Parameter order differs from field order: the int comes first, then night time, password and
     * token, and the three strings can be swapped without a compile error.
     */
    public PixNightLimitRequestModel(int autbankMapId, String initialNightTime, String transactionalPassword, String autbankEncryptionToken) {
        this.initialNightTime = initialNightTime;
        this.transactionalPassword = transactionalPassword;
        this.autbankMapId = autbankMapId;
        this.autbankEncryptionToken = autbankEncryptionToken;
    }
}
