/*
 * Request body with a card's expiry year, month and CVV as strings, sent as year, month and cvv.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class ValidaCartaoRequestModel {
    /**
     * Field names ano and mes differ from the JSON keys year and month; renaming the fields keeps
     * the keys as long as the annotations stay.
     */
    @SerializedName("year")
    private String ano;

    @SerializedName("month")
    private String mes;

    @SerializedName("cvv")
    private String cvv;

    public ValidaCartaoRequestModel() {
        this(null, null, null);
    }

    public ValidaCartaoRequestModel(String ano, String mes, String cvv) {
        this.ano = ano;
        this.mes = mes;
        this.cvv = cvv;
    }
}
