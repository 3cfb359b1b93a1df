/*
 * Holds a period, a product and two boxed maximum amounts read from JSON by Gson, with no getters;
 * missing amounts stay null.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixMaxConfiaveisLimitResponseModel {
    @SerializedName("period")
    private String period = null;

    @SerializedName("product")
    private String product = null;

    @SerializedName("maxValueTransaction")
    private Double maxValueTransaction = null;

    @SerializedName("maxAccumulatedDay")
    private Double maxAccumulatedDay = null;
}
