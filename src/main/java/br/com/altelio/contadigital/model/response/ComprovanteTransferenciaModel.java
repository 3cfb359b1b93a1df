/*
 * A transfer receipt whose fields form a plain set (account, agency, bank, name) and a favored set
 * for the receiving party, plus dates, NSU, payment state, purpose and the customer's note. Each
 * field is bound to its JSON key. There is no constructor, so every reference field starts null
 * and value starts at 0.0. Bank name and code, payment type, purpose, entry and processing dates,
 * and the favored document type and bank code have no getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ComprovanteTransferenciaModel {

    @SerializedName("account")
    private String account;
    @SerializedName("favoredDocument")
    private String favoredDocument;
    @SerializedName("favoredBankName")
    private String favoredBankName;
    @SerializedName("favoredAgency")
    private String favoredAgency;
    @SerializedName("favoredBankCode")
    private String favoredBankCode;
    @SerializedName("paymentState")
    private String paymentState;
    @SerializedName("favoredName")
    private String favoredName;
    @SerializedName("nsu")
    private String nsu;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("dateProcessingReturn")
    private String dateProcessingReturn;
    @SerializedName("agency")
    private String agency;
    /**
     * Primitive, so a missing key reads as 0.0 and cannot be told apart from a zero transfer.
     */
    @SerializedName("value")
    private double value;
    /**
     * Boxed, so the account type is null when absent; its codes are not interpreted in this class.
     */
    @SerializedName("favoredAccountType")
    private Integer favoredAccountType;
    @SerializedName("observationCustomer")
    private String observationCustomer;
    @SerializedName("favoredDocumentType")
    private String favoredDocumentType;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("datePayment")
    private String datePayment;
    @SerializedName("bankCode")
    private String bankCode;
    @SerializedName("purposeDescription")
    private String purposeDescription;
    @SerializedName("dateEntry")
    private String dateEntry;
    @SerializedName("favoredAccount")
    private String favoredAccount;
    @SerializedName("name")
    private String name;

    public final String getAccount() {
        return this.account;
    }

    public final String getAgency() {
        return this.agency;
    }

    public final String getDatePayment() {
        return this.datePayment;
    }

    public final String getFavoredAccount() {
        return this.favoredAccount;
    }

    public final Integer getFavoredAccountType() {
        return this.favoredAccountType;
    }

    public final String getFavoredAgency() {
        return this.favoredAgency;
    }

    public final String getFavoredBankName() {
        return this.favoredBankName;
    }

    public final String getFavoredDocument() {
        return this.favoredDocument;
    }

    public final String getFavoredName() {
        return this.favoredName;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The NSU is kept as text exactly as received, so leading zeros survive.
     */
    public final String getNsu() {
        return this.nsu;
    }

    public final String getObservationCustomer() {
        return this.observationCustomer;
    }

    public final String getPaymentState() {
        return this.paymentState;
    }

    public final double getValue() {
        return this.value;
    }
}
