/*
 * Describes one payment read by Gson: date, beneficiary, amount, observation, account type,
 * payment code, type, state and a cancel flag; each field has one getter that returns it as
 * stored.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PagamentoResponseModel {
    @SerializedName("id")
    private String id = null;

    @SerializedName("date")
    private String date = null;

    @SerializedName("beneficiary")
    private String beneficiary = null;

    /**
     * The amount is kept as a String, so any arithmetic needs the caller to parse it first.
     */
    @SerializedName("value")
    private String value = null;

    @SerializedName("observation")
    private String observation = null;

    /**
     * Integer rather than int, so a missing type_account stays null; getTypeAccount can then
     * return null and unboxing it throws.
     */
    @SerializedName("type_account")
    private Integer type_account = null;

    @SerializedName("code_payment")
    private String code_payment = null;

    /**
     * Unlike the snake_case keys around it, this JSON key is camelCase paymentType.
     */
    @SerializedName("paymentType")
    private String paymentType = null;

    /**
     * A primitive boolean, so an absent can_cancel reads as false.
     */
    @SerializedName("can_cancel")
    private boolean can_cancel = false;

    @SerializedName("payment_state")
    private String payment_state = null;

    public final String getBeneficiary() {
        return this.beneficiary;
    }

    public final boolean getCanCancel() {
        return this.can_cancel;
    }

    public final String getCodePayment() {
        return this.code_payment;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getId() {
        return this.id;
    }

    public final String getObservation() {
        return this.observation;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final String getPaymentState() {
        return this.payment_state;
    }

    public final Integer getTypeAccount() {
        return this.type_account;
    }

    public final String getValue() {
        return this.value;
    }
}
