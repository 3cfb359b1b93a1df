package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

/**
 * Unset fields are sent as empty strings, not omitted.
 */
class LoanOTPValidationRequestModel {

    @SerializedName("otp_code")
    var otp_code: String = ""

    @SerializedName("otp_id")
    var otp_id: String = ""

    @SerializedName("code_therm")
    var code_therm: String = ""

}
