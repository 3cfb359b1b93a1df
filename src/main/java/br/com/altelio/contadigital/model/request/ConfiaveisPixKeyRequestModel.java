/*
 * Registers a Pix key as trusted: key type, key value, holder name and the nested transactional
 * password. All are set through setters and start null.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class ConfiaveisPixKeyRequestModel {

    /**
     * This is an Integer here, but FavoritosPixCadChaveRequestModel keeps its key type as a
     * String. So the same kind of value goes out as a JSON number in one request and a JSON string
     * in the other.
     */
    @SerializedName("keyType")
    private Integer keyType;

    @SerializedName("keyValue")
    private String keyValue;

    @SerializedName("transactionalPassword")
    private ConfiaveisPixTransactionPasswordRequestModel transactionalPassword;

    @SerializedName("trustedName")
    private String trustedName;

    public final ConfiaveisPixTransactionPasswordRequestModel getTransactionalPassword() {
        return transactionalPassword;
    }

    public final void setKeyType(Integer value) {
        keyType = value;
    }

    public final void setKeyValue(String value) {
        keyValue = value;
    }

    public final void setTransactionalPassword(ConfiaveisPixTransactionPasswordRequestModel value) {
        transactionalPassword = value;
    }

    public final void setTrustedName(String value) {
        trustedName = value;
    }

    public final String getKeyValue() {
        return keyValue;
    }

    public final String getTrustedName() {
        return trustedName;
    }

    public final Integer getKeyType() {
        return keyType;
    }
}
