package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

/**
 * Not final, unlike most models here, so it can be subclassed.
 */
public class ExtratoModel {

    @SerializedName("")
    private String data = "";

    @SerializedName("")
    private String titulo = "";

    @SerializedName("")
    private String descricao = "";

    @SerializedName("")
    private String numero = "";

    @SerializedName("")
    private String valor = "";
}
