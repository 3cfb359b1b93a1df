/*
 * Holds a Pix key value and its key type, both as Strings. Both constructors leave them null until
 * the setters run, so under Gson's default settings unset keys are omitted.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class FavoritosPixCadChaveRequestModel {

    @SerializedName("keyValue")
    private String keyValue;

    @SerializedName("keyType")
    private String keyType;

    public FavoritosPixCadChaveRequestModel(int i) {
        keyValue = null;
        keyType = null;
    }

    public FavoritosPixCadChaveRequestModel() {
        this(0);
    }

    public final void setKeyType(String value) {
        keyType = value;
    }

    public final void setKeyValue(String value) {
        keyValue = value;
    }

    public final String getKeyType() {
        return keyType;
    }

    public final String getKeyValue() {
        return keyValue;
    }

}
