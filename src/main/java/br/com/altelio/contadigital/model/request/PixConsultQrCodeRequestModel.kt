/*
 * Request body with a QR code payload and the expected payment date as text. The no-argument
 * constructor sets both to empty strings.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

class PixConsultQrCodeRequestModel(qrCode: String, expectedPaymentDate: String) {

    @SerializedName("qrCode")
    private var qrCode: String = qrCode

    @SerializedName("expectedPaymentDate")
    private var expectedPaymentDate: String = expectedPaymentDate

    constructor() : this("", "")
}
