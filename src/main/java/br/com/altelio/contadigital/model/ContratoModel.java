/*
 * Carries a contract's name, remaining installments and day as strings, set once through the
 * constructor and read through getters.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class ContratoModel {

    @SerializedName("nome")
    private String nome;

    @SerializedName("parcelas_restantes")
    private String parcelas_restantes;

    @SerializedName("dia")
    private String dia;

    /**
     * Stores values as given without null or format checks; installments stay text, so "12" must
     * be parsed before arithmetic.
     */
    public ContratoModel(String nome, String parcelas_restantes, String dia) {

        this.nome = nome;
        this.parcelas_restantes = parcelas_restantes;
        this.dia = dia;
    }

    public final String getDia() {
        return this.dia;
    }

    public final String getNome() {
        return this.nome;
    }

    public final String getParcelasRestantes() {
        return this.parcelas_restantes;
    }
}
