/*
 * Declares type, password and confirmation keys; no constructor or accessor is declared here.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class CadastroSenhaRequestModel {

    @SerializedName("type")
    private int tipo;

    @SerializedName("password")
    private String senha;

    @SerializedName("confirm_password")
    private String confirmacao_senha;

}
