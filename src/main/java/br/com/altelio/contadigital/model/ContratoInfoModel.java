/*
 * Carries a due date, description and amount as display text, all exposed through getters.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class ContratoInfoModel {
    @SerializedName("vencimento")
    private String vencimento;

    @SerializedName("descritivo")
    private String descritivo;

    @SerializedName("valor")
    private String valor;

    /**
     * Fills every field with fixed literals instead of leaving nulls: day/month/year date text, an
     * upper-case description and a comma-decimal amount.
     */
    public ContratoInfoModel() {
        this.vencimento = "27/05/2019";
        this.descritivo = "DESCRITIVO";
        this.valor = "500,00";
    }

    public final String getDescritivo() {
        return this.descritivo;
    }

    public final String getValor() {
        return this.valor;
    }

    public final String getVencimento() {
        return this.vencimento;
    }
}
