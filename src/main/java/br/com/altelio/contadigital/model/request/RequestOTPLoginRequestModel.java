/*
 * Single-field body whose username starts as an empty string, so it is serialized even before
 * setUsername is called.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class RequestOTPLoginRequestModel {

    @SerializedName("username")
    private String username = "";

    public final void setUsername(String username) {
        this.username = username;
    }
}
