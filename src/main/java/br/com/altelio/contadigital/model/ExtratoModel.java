/*
 * Five JSON string fields initialized to "", so keys absent from a body deserialized through the
 * implicit constructor stay empty rather than null.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public class ExtratoModel {

    @SerializedName("data")
    private String data = "";

    @SerializedName("titulo")
    private String titulo = "";

    @SerializedName("descricao")
    private String descricao = "";

    @SerializedName("numero")
    private String numero = "";

    @SerializedName("valor")
    private String valor = "";
}
