/*
 * Sends a card password together with its confirmation. The no-argument constructor passes two
 * nulls, which Gson's default settings leave out of the JSON.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class CadastroSenhaCartaoRequestModel {

    @SerializedName("password")
    private String senha;

    @SerializedName("confirm_password")
    private String confirmacao_senha;

    public CadastroSenhaCartaoRequestModel() {
        this(null, null);
    }

    public CadastroSenhaCartaoRequestModel(String senha, String confirmacao_senha) {
        this.senha = senha;
        this.confirmacao_senha = confirmacao_senha;
    }

}
