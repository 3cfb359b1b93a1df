/*
 * Request body pairing an OTP code with its id, both serialized under snake_case keys.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class SendOtpRequestModel {
    @SerializedName("otp_code")
    private String otp_code;

    @SerializedName("otp_id")
    private String otp_id;

    public SendOtpRequestModel() {
        this(null, null);
    }

    public SendOtpRequestModel(String otpCode, String otpId) {
        this.otp_code = otpCode;
        this.otp_id = otpId;
    }
}
