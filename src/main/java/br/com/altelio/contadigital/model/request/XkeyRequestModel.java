/*
 * Request body with one token, set through setToken and otherwise null.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class XkeyRequestModel {

    @SerializedName("token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
