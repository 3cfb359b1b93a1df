/*
 * Sends a Pix key with a transactional password, an encryption token and an int map id.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class ExcluirChaveRequest {

    @SerializedName("autbankMapId")
    private int autbankMapId;

    @SerializedName("autbankEncryptionToken")
    private String autbankEncryptionToken;

    @SerializedName("transactionalPassword")
    private String transactionalPassword;

    @SerializedName("key")
    private String key;

    public ExcluirChaveRequest() {
        this(0, null, null, null);
    }

    /**
     * Arguments come in the order map id, password, key, token. The three Strings can be swapped
     * without any compile error. The no-argument form gives map id 0, which an int always writes.
     */
    public ExcluirChaveRequest(int autbankMapId, String transactionalPassword, String key, String autbankEncryptionToken) {
        this.transactionalPassword = transactionalPassword;
        this.key = key;
        this.autbankMapId = autbankMapId;
        this.autbankEncryptionToken = autbankEncryptionToken;
    }

}
