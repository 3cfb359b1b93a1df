/*
 * Request body holding three string fields, each written to JSON under the key in its
 * @SerializedName; values are set through the constructors, since the class has no getters or
 * setters.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class PixCancelRequestModel {

    @SerializedName("id")
    private String id;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("payDay")
    private String payDay;

    /**
     * Delegates with every field null, and Gson by default leaves null fields out of the JSON it
     * writes, so this form yields an empty object.
     */
    public PixCancelRequestModel() {
        this(null, null, null);
    }

    public PixCancelRequestModel(String id, String transactionId, String payDay) {
        this.id = id;
        this.transactionId = transactionId;
        this.payDay = payDay;
    }
}
