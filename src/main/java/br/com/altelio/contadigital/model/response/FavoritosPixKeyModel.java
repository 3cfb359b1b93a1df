/*
 * Describes a saved Pix key: its value and a nested key-type object, both null when absent, plus
 * the inherited sequencial; the constructor passes 0, which the base ignores.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class FavoritosPixKeyModel extends FavoritosPixBaseModel {

    @SerializedName("keyValue")
    private String keyValue = null;

    @SerializedName("keyType")
    private FavoritosPixKeyTypeModel keyType = null;

    public FavoritosPixKeyModel() {
        super(0);
    }

    public final FavoritosPixKeyTypeModel getKeyType() {
        return this.keyType;
    }

    public final String getKeyValue() {
        return this.keyValue;
    }

}
