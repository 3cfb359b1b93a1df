/*
 * Maps description, product and value JSON keys into differently named string fields; the value
 * stays text and produto has no getter.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class TarifaModel {
    @SerializedName("description")
    private String descricao;

    @SerializedName("product")
    private String produto;

    @SerializedName("value")
    private String valor;

    public final String getDescricao() {
        return this.descricao;
    }

    public final String getValor() {
        return this.valor;
    }
}
