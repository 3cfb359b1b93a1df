/*
 * Maps description and quantity JSON keys to string fields; the quantity stays text, so it needs
 * parsing before any counting.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class TarifaQuantModel {
    @SerializedName("description")
    private String descricao;

    @SerializedName("quantity")
    private String quantidade;

    public final String getDescricao() {
        return this.descricao;
    }

    public final String getQuantidade() {
        return this.quantidade;
    }
}
