/*
 * Loan OTP validation body. Only the three snake_case fields are serialized. The camelCase
 * properties below have no backing field and just read and write those three, so either name
 * changes the same JSON value.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

class LoanOTPValidationRequestModel {

    @SerializedName("otp_code")
    var otp_code: String = ""

    @SerializedName("otp_id")
    var otp_id: String = ""

    @SerializedName("code_therm")
    var code_therm: String = ""

    // The loan OTP step's names for the fields above.
    var otpCode get() = otp_code; set(value) { otp_code = value }
    var otpId get() = otp_id; set(value) { otp_id = value }
    var codeTherm get() = code_therm; set(value) { code_therm = value }

}
