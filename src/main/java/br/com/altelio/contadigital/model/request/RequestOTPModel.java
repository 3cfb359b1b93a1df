/*
 * Request body carrying one phone number, set only by the constructor.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RequestOTPModel {

    @Expose
    @SerializedName("phone")
    private String phone;

    public RequestOTPModel(String phone) {
        this.phone = phone;
    }
}
