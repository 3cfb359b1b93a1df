/*
 * Wraps the username passed to the constructor under the "username" key.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class PasswordInfoRequestModel {

    @SerializedName("username")
    private String username;

    public PasswordInfoRequestModel(String username) {
        this.username = username;
    }

}
