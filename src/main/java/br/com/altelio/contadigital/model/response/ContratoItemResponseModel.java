/*
 * One installment of a contract: its sequence, contract number, amount, due and payment dates,
 * rate, delay days, debt balance, late fine, interest and bar code data, bound by JSON keys. The
 * constructor sets everything to null except the installment amount. The rate, delay and balance
 * figures and barCodeLine have no getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ContratoItemResponseModel {
    /**
     * Declared as Number, so callers convert it with intValue or longValue as needed; a missing
     * key leaves it null.
     */
    @SerializedName("sequential")
    private Number sequential;
    @SerializedName("contractNumber")
    private String contractNumber;
    @SerializedName("installmentAmount")
    private Double installmentAmount;
    @SerializedName("expirationDate")
    private String expirationDate;
    @SerializedName("datePayment")
    private String datePayment;
    @SerializedName("rate")
    private Number rate;
    @SerializedName("delayDay")
    private Number delayDay;
    @SerializedName("debtBalance")
    private Number debtBalance;
    @SerializedName("delayFine")
    private Number delayFine;
    @SerializedName("bankInterest")
    private Number bankInterest;
    @SerializedName("barCode")
    private String barCode;
    @SerializedName("barCodeLine")
    private String barCodeLine;

    public ContratoItemResponseModel() {
        this.sequential =  null;
        this.contractNumber =  null;
        // This is the only non-null default, so getInstallmentAmount returns 0.0 rather than null
        // when the key is absent. Dates stay null and need checks.
        this.installmentAmount = 0.0;
        this.expirationDate =  null;
        this.datePayment =  null;
        this.rate = null;
        this.delayDay =  null;
        this.debtBalance =  null;
        this.delayFine = null;
        this.bankInterest =  null;
        this.barCode =  null;
        this.barCodeLine =  null;
    }

    public final String getBarCode() {
        return this.barCode;
    }

    public final String getContractNumber() {
        return this.contractNumber;
    }

    public final String getDatePayment() {
        return this.datePayment;
    }

    public final String getExpirationDate() {
        return this.expirationDate;
    }

    public final Double getInstallmentAmount() {
        return this.installmentAmount;
    }


    public final Number getSequential() {
        return this.sequential;
    }


}
