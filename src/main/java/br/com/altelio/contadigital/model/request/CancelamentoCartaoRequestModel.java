/*
 * Sends a password and a reason for a card cancellation. The Java field reasonId goes out under
 * the key "reason", and the no-argument constructor leaves both values null.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class CancelamentoCartaoRequestModel {

    @SerializedName("password")
    private String password;

    @SerializedName("reason")
    private String reasonId;

    public CancelamentoCartaoRequestModel() {
        this(null, null);
    }

    public CancelamentoCartaoRequestModel(String password, String reasonId) {
        this.password = password;
        this.reasonId = reasonId;
    }

}
