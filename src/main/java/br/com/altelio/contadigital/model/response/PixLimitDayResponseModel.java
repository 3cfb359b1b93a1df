package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixLimitDayResponseModel {

    @SerializedName("period")
    private String period = null;

    @SerializedName("productId")
    private String productId = null;

    /**
     * Hours arrive as strings in whatever format the server sends, and nothing here parses or
     * checks them.
     */
    @SerializedName("initialHour")
    private String initialHour = null;

    @SerializedName("finalHour")
    private String finalHour = null;

    /**
     * Boxed, so a missing limit is null rather than 0.0. getMaxValueTransaction and
     * getMaxAccumulatedDay return that null, and unboxing it to double throws.
     */
    @SerializedName("maxValueTransaction")
    private Double maxValueTransaction = null;

    @SerializedName("maxAccumulatedDay")
    private Double maxAccumulatedDay = null;

    /**
     * The validity flags have no getter here.
     */
    @SerializedName("initialHourIsValid")
    private Boolean initialHourIsValid = null;

    @SerializedName("finalHourIsValid")
    private Boolean finalHourIsValid = null;

    /**
     * Obtem o horario final do limit
     * @return {@link String}
     */
    public final String getFinalHour() {
        return this.finalHour;
    }

    /**
     * Obtem o horario inicial do limit
     * @return {@link String}
     */
    public final String getInitialHour() {
        return this.initialHour;
    }

    /**
     * Obtem o limit acumulado de um dia
     * @return {@link Double}
     */
    public final Double getMaxAccumulatedDay() {
        return this.maxAccumulatedDay;
    }

    /**
     * Obtem o limit máximo de valor para transacoes
     * @return {@link Double}
     */
    public final Double getMaxValueTransaction() {
        return this.maxValueTransaction;
    }

    /**
     * Obtem o periodo
     * @return {@link String}
     */
    public final String getPeriod() {
        return this.period;
    }

    /**
     * Obtem o product id
     * @return {@link String}
     */
    public final String getProductId() {
        return this.productId;
    }
}
