/*
 * Holds one time-window limit from JSON: period, product id, start and end hours, per-transaction
 * and daily maximums, and validity flags for both hours; no getters are declared.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixConfiaveisLimitDayResponseModel {
    @SerializedName("period")
    private String period = null;

    @SerializedName("productId")
    private String productId = null;

    @SerializedName("initialHour")
    private String initialHour = null;

    @SerializedName("finalHour")
    private String finalHour = null;

    /**
     * The boxed Double and Boolean fields stay null when their keys are absent, not 0 or false.
     */
    @SerializedName("maxValueTransaction")
    private Double maxValueTransaction = null;

    @SerializedName("maxAccumulatedDay")
    private Double maxAccumulatedDay = null;

    @SerializedName("initialHourIsValid")
    private Boolean initialHourIsValid = null;

    @SerializedName("finalHourIsValid")
    private Boolean finalHourIsValid = null;
}
