/*
 * Request body with a validation type code and a destination, set once by the constructor.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class ValidarChavePixRequest {

    @SerializedName("validationType")
    private Integer validationType;

    @SerializedName("sendTo")
    private String sendTo;

    /**
     * Takes sendTo first and validationType second, the reverse of field order.
     */
    public ValidarChavePixRequest(String sendTo, Integer validationType) {
        this.validationType = validationType;
        this.sendTo = sendTo;
    }
}
