/*
 * Holds the data of a boleto payment slip: bar code and digitable line, recipient and bank, dates,
 * amounts and payment rules. The class has no JSON annotations; values are set through the few
 * setters or through reflection, and read through getters. Most fields start null, while the
 * discount, penalty and interest amounts start at 0.0.
 */
package br.com.altelio.contadigital.model.response;

public final class BoletoModel {

    private String id=null;
    private String bar_code=null;
    private String digitable=null;
    private String recipient_bank=null;
    private String recipient_name_bank=null;
    private String recipient=null;
    private String pay_day=null;
    private String expiration_date=null;
    private Number title_value=null;
    /**
     * These boxed zero defaults let callers add the amounts without a null check when nothing has
     * replaced them. title_value and final_value have no such default and stay null until set.
     */
    private Number discount_amount=Double.valueOf(0.0D);
    private Number penalty_amount=Double.valueOf(0.0D);
    private Number interest_value=Double.valueOf(0.0D);
    private Number final_value=null;
    private String payment_description=null;
    private String payer_document_number=null;
    private String beneficiary_document_number=null;
    private String authentication=null;
    /**
     * Boxed so an unknown payment type stays null instead of looking like code 0; the codes
     * themselves are not interpreted anywhere in this class.
     */
    private Integer payment_value_type=null;
    private Integer payment_date_type=null;
    /**
     * The bounds are kept as Number and may be null. The class does not check that a paid value
     * lies between them or that the minimum is below the maximum.
     */
    private Number minimum_value=null;
    private Number maximum_value=null;
    /**
     * Separate from digitable: each has its own field, and only linha_digitavel has a setter, so
     * writing one never updates the other.
     */
    private String linha_digitavel=null;
    /**
     * Three states: true, false, or null when never filled.
     */
    private Boolean allows_partial_payment=null;
    private String nsuCip=null;

    /**
     * The int argument is ignored, so this constructor and the no-arg one produce identical
     * objects, built only by the field initializers.
     */
    public BoletoModel(int i) {
    }

    public BoletoModel() {
        this(0);
    }

    public final void setLinha_digitavel(String linha_digitavel) {
        this.linha_digitavel = linha_digitavel;
    }

    public final void setPay_day(String pay_day) {
        this.pay_day = pay_day;
    }

    public final void setPayment_description(String payment_description) {
        this.payment_description = payment_description;
    }

    public final void setTitle_value(Number title_value) {
        this.title_value = title_value;
    }

    public final Boolean getAllows_partial_payment() {
        return this.allows_partial_payment;
    }

    public final String getAuthentication() {
        return this.authentication;
    }

    public final String getBar_code() {
        return this.bar_code;
    }

    public final String getBeneficiary_document_number() {
        return this.beneficiary_document_number;
    }

    public final String getDigitable() {
        return this.digitable;
    }

    public final Number getDiscount_amount() {
        return this.discount_amount;
    }

    public final String getExpiration_date() {
        return this.expiration_date;
    }

    /** The title's due date as the bank sends it (yyyy-MM-dd), apart from the expiration date shown. */
    private String due_date=null;

    public final String getDue_date() {
        return this.due_date;
    }

    public final void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public final Number getFinal_value() {
        return this.final_value;
    }

    public final String getId() {
        return this.id;
    }

    public final Number getInterest_value() {
        return this.interest_value;
    }

    public final String getLinha_digitavel() {
        return this.linha_digitavel;
    }

    public final Number getMaximum_value() {
        return this.maximum_value;
    }

    public final Number getMinimum_value() {
        return this.minimum_value;
    }

    public final String getPay_day() {
        return this.pay_day;
    }

    public final String getPayer_document_number() {
        return this.payer_document_number;
    }

    public final Integer getPayment_date_type() {
        return this.payment_date_type;
    }

    public final String getPayment_description() {
        return this.payment_description;
    }

    public final Integer getPayment_value_type() {
        return this.payment_value_type;
    }

    public final Number getPenalty_amount() {
        return this.penalty_amount;
    }

    public final String getRecipient() {
        return this.recipient;
    }

    public final String getRecipient_bank() {
        return this.recipient_bank;
    }

    public final String getRecipient_name_bank() {
        return this.recipient_name_bank;
    }

    public final Number getTitle_value() {
        return this.title_value;
    }

    public final  void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public final void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public final void setFinal_value(Number final_value) {
        this.final_value = final_value;
    }

}
