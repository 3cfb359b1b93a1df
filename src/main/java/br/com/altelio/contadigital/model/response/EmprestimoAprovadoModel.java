/*
 * Describes one pre-approved loan offer as Gson maps it from JSON: the limits on amount,
 * installment count and days until the first payment. Every field is boxed and starts null, so a
 * missing key reads as null and unboxing it into a primitive throws NullPointerException.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class EmprestimoAprovadoModel {

    @SerializedName("id")
    private Integer id = null;

    @SerializedName("maxFirstPaymentQtdyDays")
    private Integer maxFirstPaymentQtdyDays = null;

    /**
     * Installment quantities are Doubles, so a count of 12 in the JSON arrives as 12.0.
     */
    @SerializedName("maxInstallmentQtdy")
    private Double maxInstallmentQtdy = null;

    @SerializedName("maxInstallmentValue")
    private Double maxInstallmentValue = null;

    @SerializedName("maxValue")
    private Double maxValue = null;

    @SerializedName("minFirstPaymentQtdyDays")
    private Integer minFirstPaymentQtdyDays = null;

    @SerializedName("minInstallmentQtdy")
    private Double minInstallmentQtdy = null;

    @SerializedName("minValue")
    private Double minValue = null;

    @SerializedName("product")
    private String product = null;

    /**
     * product and termCod have no getters in this class.
     */
    @SerializedName("termCod")
    private String termCod = null;

    public final Integer getId() {
        return this.id;
    }

    /** The loan steps' name for the offer's id. */
    public final Integer getOfferId() {
        return this.id;
    }

    public final Integer getMaxFirstPaymentQtdyDays() {
        return this.maxFirstPaymentQtdyDays;
    }

    public final Double getMaxValue() {
        return this.maxValue;
    }

    public final Integer getMinFirstPaymentQtdyDays() {
        return this.minFirstPaymentQtdyDays;
    }

    public final Double getMinValue() {
        return this.minValue;
    }

}
