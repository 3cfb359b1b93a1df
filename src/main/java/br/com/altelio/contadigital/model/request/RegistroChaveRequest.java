/*
 * Request body for registering a Pix key: password, key value, key type code and the autbank pair,
 * set once by the constructor.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class RegistroChaveRequest {

    @SerializedName("transactionalPassword")
    private String transactionalPassword;

    /**
     * Serialized as "KeyType" with a capital K, unlike the lowercase "key" field.
     */
    @SerializedName("KeyType")
    private int KeyType;

    @SerializedName("key")
    private String key;

    @SerializedName("autbankMapId")
    private int autbankMapId;

    @SerializedName("autbankEncryptionToken")
    private String autbankEncryptionToken;

    /**
     * Parameters run password, key, token, then the two ints keyType and autbankMapId, which
     * differs from field order; swapping the two adjacent ints compiles silently.
     */
    public RegistroChaveRequest(String transactionalPassword, String key, String autbankEncryptionToken, int keyType, int autbankMapId) {
        this.transactionalPassword = transactionalPassword;
        this.KeyType = keyType;
        this.key = key;
        this.autbankMapId = autbankMapId;
        this.autbankEncryptionToken = autbankEncryptionToken;
    }
}
