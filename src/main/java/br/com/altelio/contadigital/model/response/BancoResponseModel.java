/*
 * Describes one bank entry whose JSON uses the generic keys item1 to item4, mapped in order to
 * code, description, ISPB and a search field. The search field has no getter.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class BancoResponseModel {

    @SerializedName("item1")
    private String codigo;
    @SerializedName("item2")
    private String descricao;
    @SerializedName("item3")
    private String ispb;
    @SerializedName("item4")
    private String pesquisa;

    /**
     * Delegates with four nulls, so any item key missing from the JSON leaves its getter returning
     * null.
     */
    public BancoResponseModel() {
        this(null, null, null, null);
    }

    public BancoResponseModel(String codigo, String descricao, String ispb, String pesquisa) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.ispb = ispb;
        this.pesquisa = pesquisa;
    }

    public final String getCodigo() {
        return this.codigo;
    }

    public final String getDescricao() {
        return this.descricao;
    }

    public final String getIspb() {
        return this.ispb;
    }
}
