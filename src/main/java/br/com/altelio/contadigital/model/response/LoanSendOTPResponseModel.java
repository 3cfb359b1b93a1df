package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class LoanSendOTPResponseModel {

    /**
     * The implicit no-arg constructor runs these initializers, so omitted keys read as empty
     * strings, not null.
     */
    @SerializedName("otp_id")
    private String otp_id = "";

    @SerializedName("phone")
    private String phone = "";

    /**
     * Obtem o OTP identifier
     * @return {@link String}
     */
    public String getOtpId() {
        return this.otp_id;
    }

    /**
     * Obtem o telefone
     * @return {@link String}
     */
    public String getPhone() {
        return this.phone;
    }
}
