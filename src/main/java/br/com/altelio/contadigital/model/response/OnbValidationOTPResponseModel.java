package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class OnbValidationOTPResponseModel {

    /**
     * A missing valid key reads as false, the same as an explicit false.
     */
    @SerializedName("valid")
    private boolean valid;

    @SerializedName("message")
    private String message;

    /**
     * Obtem o status da validacao
     * @return {@link boolean}
     */
    public boolean getValid(){
        return this.valid;
    }

    /**
     * Obtem a mensagem da validacao
     * @return {@link String}
     */
    public String getMessage(){
        return this.message;
    }
}
