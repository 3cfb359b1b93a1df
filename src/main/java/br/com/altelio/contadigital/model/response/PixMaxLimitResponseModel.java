package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixMaxLimitResponseModel {
    /**
     * period and product stay null when omitted.
     */
    @SerializedName("period")
    private String period = null;

    @SerializedName("product")
    private String product = null;

    /**
     * Primitive doubles: an omitted key reads as 0.0, the same as a real zero limit. An explicit
     * JSON null also leaves 0.0, because Gson skips nulls for primitives.
     */
    @SerializedName("maxValueTransaction")
    private double maxValueTransaction = 0.0d;

    @SerializedName("maxAccumulatedDay")
    private double maxAccumulatedDay = 0.0d;

    /**
     * Obtem o valor máximo acumulado de um dia
     * @return {@link double}
     */
    public final double getMaxAccumulatedDay() {
        return this.maxAccumulatedDay;
    }

    /**
     * Obtem o valor máximo para transacoes
     * @return {@link double}
     */
    public final double getMaxValueTransaction() {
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
     * Obtem o produto
     * @return {@link String}
     */
    public final String getProduct() {
        return this.product;
    }
}
