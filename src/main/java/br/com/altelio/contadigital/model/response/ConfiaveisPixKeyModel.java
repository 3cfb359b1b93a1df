/*
 * A Pix key and its type as received strings, nested under pixKey in ConfiaveisPixResponseModel.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ConfiaveisPixKeyModel {

    @SerializedName("key")
    private String key;
    @SerializedName("keyType")
    private String keyType;

    public final String getKey() {
        return this.key;
    }

    public final String getKeyType() {
        return this.keyType;
    }
}
