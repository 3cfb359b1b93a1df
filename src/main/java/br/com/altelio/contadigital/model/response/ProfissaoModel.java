/*
 * Holds a profession entry with an id and a description from JSON; its text form is the
 * description.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ProfissaoModel
{
    //region Fields
    @SerializedName("id")
    private String id = null;

    @SerializedName("description")
    private String descricao = null;
    //endregion

    //region Getters
    public final String getDescricao()
    {
        return this.descricao;
    }
    //endregion

    //region ToString
    @Override
    public final String toString()
    {
        // Starting from an empty string means toString returns "" rather than null when no
        // description was read.
        String toString = "";

        if(descricao != null) {
            toString = descricao;
        }

        return toString;
    }
    //endregion
}
