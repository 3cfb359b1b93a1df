/*
 * Request body for a Pix return: a password, an amount, an end-to-end identifier, a document
 * number and two autbank fields, all set once through the constructor and read only by Gson
 * serialization.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class PixDevolucaoModel {
    @SerializedName("transactionalPassword")
    private String transactionalPassword;

    /**
     * Boxed Float, so a null amount is dropped from the JSON, while the primitive autbankMapId
     * below is always written, as 0 when unset.
     */
    @SerializedName("transferValue")
    private Float transferValue;

    @SerializedName("endToEnd")
    private String endToEnd;

    @SerializedName("cpfCnpj")
    private String cpfCnpj;

    @SerializedName("autbankMapId")
    private int autbankMapId;

    @SerializedName("autbankEncryptionToken")
    private String autbankEncryptionToken;

    /**
     * All object fields become null and autbankMapId becomes 0, so the JSON from this form carries
     * only "autbankMapId":0.
     */
    public PixDevolucaoModel() {
        this(null, null, null, null, 0, null);
    }

    public PixDevolucaoModel(String transactionalPassword, Float transferValue, String endToEnd, String cpfCnpj, int autbankMapId, String autbankEncryptionToken) {
        this.transactionalPassword = transactionalPassword;
        this.transferValue = transferValue;
        this.endToEnd = endToEnd;
        this.cpfCnpj = cpfCnpj;
        this.autbankMapId = autbankMapId;
        this.autbankEncryptionToken = autbankEncryptionToken;
    }
}
