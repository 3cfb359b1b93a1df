/*
 * Carries the old, new and confirmed passwords plus an encryption token. Every value comes from
 * the constructor and there are no accessors, so the object is built once and serialized as it is.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class AlterarSenhaRequestModel {
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("new_password")
    private String newPassword;
    /**
     * The key is "confirm_Password" with a capital P, as in EsqueciSenhaRequestModel.
     */
    @SerializedName("confirm_Password")
    private String confirmPassword;
    @SerializedName("aut_encryption_token")
    private String autEncryptionToken;

    public AlterarSenhaRequestModel(String oldPassword, String newPassword, String confirmPassword, String authToken) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.autEncryptionToken = authToken;
    }

}
