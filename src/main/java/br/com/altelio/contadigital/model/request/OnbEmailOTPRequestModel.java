/*
 * Wraps the e-mail address passed to the constructor under the "email" key.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class OnbEmailOTPRequestModel {

    @SerializedName("email")
    private String email;

    public OnbEmailOTPRequestModel(String email) {
        this.email = email;
    }

}
