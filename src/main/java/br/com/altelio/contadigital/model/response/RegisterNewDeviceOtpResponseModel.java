/*
 * Holds the reply to a new-device registration request: an OTP id and a phone number.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class RegisterNewDeviceOtpResponseModel {
    /**
     * Both fields start as empty strings, so a reply missing these keys yields "" rather than
     * null.
     */
    @SerializedName("otp_id")   private String otpId = "";

    @SerializedName("phone")   private String phone = "";


   public RegisterNewDeviceOtpResponseModel() {
   }

   public final String getOtpId() {
      return this.otpId;
   }

   public final String getPhone() {
      return this.phone;
   }
}
