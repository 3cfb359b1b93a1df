package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PostQrCodeResponseModel {

    /**
     * This is null when the response omits qrCodeValue, and getQrCodeValue passes that null on.
     */
    @SerializedName("qrCodeValue")
    private String qrCodeValue = null;

    /**
     * Obtem o valor do QrCode
     * @return {@link String}
     */
    public final String getQrCodeValue() {
        return this.qrCodeValue;
    }
}
