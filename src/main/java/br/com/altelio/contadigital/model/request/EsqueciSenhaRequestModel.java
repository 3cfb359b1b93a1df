/*
 * Sends a new password with its confirmation. old_password and the token start null and nothing
 * here assigns them otherwise. So under Gson's default settings only the new and confirmed
 * password keys are written.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class EsqueciSenhaRequestModel {

    @SerializedName("old_password")
    private String senha_atinga_validacao = null;

    @SerializedName("new_password")
    private String nova_senha;

    @SerializedName("confirm_Password")
    private String confirmacao_senha;

    @SerializedName("token")
    private String tokenOTP;

    public EsqueciSenhaRequestModel(String nova_senha, String confirmacao_senha) {
        this.nova_senha = nova_senha;
        this.confirmacao_senha = confirmacao_senha;

        tokenOTP = null;
    }

}
