/*
 * A payment receipt with payer and beneficiary bank data, dates, status and the money breakdown of
 * title value, discount, penalty, interest and total. Each field is bound to a camelCase JSON key,
 * and the constructor gives every amount a zero start. Getters cover only barcode, beneficiary
 * document, covenant, payment date, payment state, social reason and value, so the other fields
 * are reachable only through reflection.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ComprovantePagamentoModel {

    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("barcode")
    private String barcode;
    @SerializedName("agency")
    private String agency;
    @SerializedName("bankCode")
    private String bankCode;
    @SerializedName("beneficiaryBankCode")
    private String beneficiaryBankCode;
    @SerializedName("beneficiaryDocument")
    private String beneficiaryDocument;
    @SerializedName("beneficiaryBankName")
    private String beneficiaryBankName;
    @SerializedName("dateProcessingReturn")
    private String dateProcessingReturn;
    @SerializedName("bankName")
    private String bankName;
    /**
     * The JSON key covenant fills covenantTracking, and the getter follows the field name rather
     * than the key.
     */
    @SerializedName("covenant")
    private String covenantTracking;
    @SerializedName("datePayment")
    private String datePayment;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("dateEntry")
    private String dateEntry;
    @SerializedName("nsu")
    private String nsu;
    @SerializedName("observationCustomer")
    private String observationCustomer;
    @SerializedName("paymentState")
    private String paymentState;
    @SerializedName("socialReason")
    private String socialReason;
    @SerializedName("value")
    private Double value;
    @SerializedName("titleValue")
    private Double titleValue;
    @SerializedName("dueDate")
    private String dueDate;
    @SerializedName("discountValue")
    private Double discountValue;
    @SerializedName("penaltyValue")
    private Double penaltyValue;
    @SerializedName("interestValue")
    private Double interestValue;
    @SerializedName("name")
    private String name;

    /**
     * The assignments chain: value gets 0.0, titleValue copies value, discountValue copies
     * titleValue, and so on, so all five amounts share one boxed zero. This is harmless because
     * Double is immutable. Every string field stays null.
     */
    public ComprovantePagamentoModel() {
        this.value = 0.0D;
        this.titleValue = this.value;
        this.discountValue = this.titleValue;
        this.penaltyValue = this.discountValue;
        this.interestValue = this.penaltyValue;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final String getBeneficiaryDocument() {
        return this.beneficiaryDocument;
    }

    public final String getCovenantTracking() {
        return this.covenantTracking;
    }

    public final String getDatePayment() {
        return this.datePayment;
    }

    public final String getPaymentState() {
        return this.paymentState;
    }

    public final String getSocialReason() {
        return this.socialReason;
    }

    /**
     * Boxed amount that starts at 0.0 from the constructor.
     */
    public final Double getValue() {
        return this.value;
    }
}
