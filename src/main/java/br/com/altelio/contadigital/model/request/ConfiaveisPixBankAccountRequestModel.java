/*
 * Describes a bank account as a trusted Pix contact: account number, account type, agency, bank
 * ISPB, holder document and name, plus the nested transactional password. Callers set each field
 * through a setter and read it back through a getter. The password object is attached with
 * setTransactionalPassword and, being held by reference, reflects later changes made to it. Every
 * field starts null, so under Gson's default settings an unset field is left out of the JSON.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class ConfiaveisPixBankAccountRequestModel {

    @SerializedName("accountNumber")
    private String accountNumber;

    /**
     * Boxed Integer, so an unset type stays null and is omitted instead of going out as 0.
     */
    @SerializedName("accountType")
    private Integer accountType;

    @SerializedName("agency")
    private String agency;

    @SerializedName("bankIspb")
    private String bankIspb;

    @SerializedName("transactionalPassword")
    private ConfiaveisPixTransactionPasswordRequestModel transactionalPassword;

    @SerializedName("trustedDocument")
    private String trustedDocument;

    @SerializedName("trustedName")
    private String trustedName;

    public final ConfiaveisPixTransactionPasswordRequestModel getTransactionalPassword() {
        return transactionalPassword;
    }

    public final void setAccountNumber(String value) {
        accountNumber = value;
    }

    public final void setAccountType(Integer value) {
        accountType = value;
    }

    public final void setAgency(String value) {
        agency = value;
    }

    public final void setBankIspb(String value) {
        bankIspb = value;
    }

    public final void setTransactionalPassword(ConfiaveisPixTransactionPasswordRequestModel value) {
        transactionalPassword = value;
    }

    public final void setTrustedDocument(String value) {
        trustedDocument = value;
    }

    public final void setTrustedName(String value) {
        trustedName = value;
    }

    public final Integer getAccountType() {
        return accountType;
    }

    public final String getAgency() {
        return agency;
    }

    public final String getTrustedDocument() {
        return trustedDocument;
    }

    public final String getTrustedName() {
        return trustedName;
    }

    public final String getBankIspb() {
        return bankIspb;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }
}
