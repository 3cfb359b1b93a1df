/*
 * Maps four JSON keys to private string fields that no method here reads or writes.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class ContratoBoletoModel {
    @SerializedName("codigo")
    private String codigo;
    @SerializedName("descritivo")
    private String descritivo;
    @SerializedName("valor")
    private String valor;
    @SerializedName("vencimento")
    private String vencimento;
}
