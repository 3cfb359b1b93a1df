/*
 * Holds a Pix key type's id, code and description from nested JSON, all null when absent;
 * keyTypeDescription has no getter, and unboxing a missing id throws NullPointerException.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class FavoritosPixKeyTypeModel {

    @SerializedName("keyTypeId")
    private Integer keyTypeId = null;

    @SerializedName("keyTypeCode")
    private String keyTypeCode = null;

    @SerializedName("keyTypeDescription")
    private String keyTypeDescription = null;

    public final String getKeyTypeCode() {
        return this.keyTypeCode;
    }

    public final Integer getKeyTypeId() {
        return this.keyTypeId;
    }

}
