/*
 * Holds a phone and an OTP id from JSON; with no accessors, these private fields are reached
 * through Gson's reflection.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class EsqueciSenhaOTPResponseModel {

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("otp_id")
    private String otp_id = null;

}
