/*
 * Holds an account type's id, code and description from nested JSON; the annotations map the short
 * field names to the longer keys, and only description has a getter.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class FavoritosTipoContaModel {

    @SerializedName("accountTypeId")
    private Integer id = null;

    @SerializedName("accountTypeCode")
    private String code = null;

    @SerializedName("accountTypeDescription")
    private String description = null;

    public final String getDescription() { 
        return this.description;
    }

}
