/*
 * Mutable request body for a Pix payment order covering key lookup, beneficiary account details,
 * amounts and cash-withdrawal data. Callers build it empty, fill it through setters, and Gson
 * turns it into JSON using the @SerializedName keys. Each object field starts null and is left out
 * of the output unless set, while the two int fields are always written.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class PixSaqueTrocoModel {

    @SerializedName("transactionalPassword")
    private String transactionalPassword = null;

    @SerializedName("key")
    private String key = null;

    /**
     * Boxed Integer, so an unset key type is omitted rather than sent as 0.
     */
    @SerializedName("keyType")
    private Integer keyType = null;

    @SerializedName("endToEnd")
    private String endToEnd = null;

    @SerializedName("freeField")
    private String freeField = null;

    /**
     * The transaction amount and cash below are separate Double fields; nothing here relates one
     * to the other, so callers set each on its own.
     */
    @SerializedName("transactionValue")
    private Double transactionValue = null;

    @SerializedName("paymentDate")
    private String paymentDate = null;

    @SerializedName("beneficiaryInstitutionCode")
    private String beneficiaryInstitutionCode = null;

    @SerializedName("beneficiaryName")
    private String beneficiaryName = null;

    @SerializedName("beneficiaryInstitutionName")
    private String beneficiaryInstitutionName = null;

    @SerializedName("beneficiaryAccountNumber")
    private String beneficiaryAccountNumber = null;

    @SerializedName("beneficiaryAccountType")
    private String beneficiaryAccountType = null;

    @SerializedName("documentBeneficiary")
    private String documentBeneficiary = null;

    @SerializedName("beneficiaryAgencyCode")
    private String beneficiaryAgencyCode = null;

    @SerializedName("internalReference")
    private String internalReference = null;

    @SerializedName("typePix")
    private String typePix = null;

    @SerializedName("cash")
    private Double cash = null;

    @SerializedName("agentModality")
    private String agentModality = null;

    @SerializedName("withdrawalServiceProvider")
    private String withdrawalServiceProvider = null;

    /**
     * Primitive, so it is serialized even when setAutbankMapId was never called, as 0.
     */
    @SerializedName("autbankMapId")
    private int autbankMapId = 0;

    @SerializedName("autbankEncryptionToken")
    private String autbankEncryptionToken = null;

    /**
     * The JSON key is "TypePaymentOrder" with a capital T, not the field name; setType and getType
     * read and write this key's value.
     */
    @SerializedName("TypePaymentOrder")
    private int type = 0;

    /**
     * Delegates to the int constructor, where the field initializers run, so both forms give the
     * same all-null, zero-int state.
     */
    public PixSaqueTrocoModel() {
        this(0);
    }

    public PixSaqueTrocoModel(int i) {
    }

    /**
     * Getters return the stored reference directly; boxed ones can return null, so unboxing
     * getCash or getTransactionValue into a primitive throws NullPointerException when unset.
     */
    public final String getBeneficiaryInstitutionName() {
        return this.beneficiaryInstitutionName;
    }

    public final Double getCash() {
        return this.cash;
    }

    public final String getFreeField() {
        return this.freeField;
    }

    public final String getPaymentDate() {
        return this.paymentDate;
    }

    /**
     * Setters store the argument without checks; passing null removes that key from the next
     * serialization instead of writing a JSON null.
     */
    public final void setAgentModality(String agentModality) {
        this.agentModality = agentModality;
    }

    public final void setAutbankEncryptionToken(String autbankEncryptionToken) {
        this.autbankEncryptionToken = autbankEncryptionToken;
    }

    public final void setAutbankMapId(int autbankMapId) {
        this.autbankMapId = autbankMapId;
    }

    public final void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
    }

    public final void setBeneficiaryAccountType(String beneficiaryAccountType) {
        this.beneficiaryAccountType = beneficiaryAccountType;
    }

    public final void setBeneficiaryAgencyCode(String beneficiaryAgencyCode) {
        this.beneficiaryAgencyCode = beneficiaryAgencyCode;
    }

    public final void setBeneficiaryInstitutionCode(String beneficiaryInstitutionCode) {
        this.beneficiaryInstitutionCode = beneficiaryInstitutionCode;
    }

    public final void setBeneficiaryInstitutionName(String beneficiaryInstitutionName) {
        this.beneficiaryInstitutionName = beneficiaryInstitutionName;
    }

    public final void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public final String getBeneficiaryName() {
        return beneficiaryName;
    }

    /**
     * Accepts null, which drops "cash" from the output.
     */
    public final void setCash(Double cash) {
        this.cash = cash;
    }

    public final void setDocumentBeneficiary(String documentBeneficiary) {
        this.documentBeneficiary = documentBeneficiary;
    }

    public final void setEndToEnd(String endToEnd) {
        this.endToEnd = endToEnd;
    }

    public final void setFreeField(String freeField) {
        this.freeField = freeField;
    }

    public final void setInternalReference(String internalReference) {
        this.internalReference = internalReference;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setKeyType(Integer keyType) {
        this.keyType = keyType;
    }

    public final void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public final void setTransactionValue(Double transactionValue) {
        this.transactionValue = transactionValue;
    }

    public final void setTransactionalPassword(String transactionalPassword) {
        this.transactionalPassword = transactionalPassword;
    }

    /**
     * Writes the value serialized as "TypePaymentOrder"; no range is enforced, so any int is sent.
     */
    public final void setType(int type) {
        this.type = type;
    }

    public final void setTypePix(String typePix) {
        this.typePix = typePix;
    }

    public final void setWithdrawalServiceProvider(String withdrawalServiceProvider) {
        this.withdrawalServiceProvider = withdrawalServiceProvider;
    }

    public final String getKey() {
        return key;
    }

    public final Integer getKeyType() {
        return keyType;
    }

    public final String getEndToEnd() {
        return endToEnd;
    }

    public final Double getTransactionValue() {
        return transactionValue;
    }

    public final String getBeneficiaryInstitutionCode() {
        return beneficiaryInstitutionCode;
    }

    public final String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public final String getBeneficiaryAccountType() {
        return beneficiaryAccountType;
    }

    public final String getDocumentBeneficiary() {
        return documentBeneficiary;
    }

    public final String getBeneficiaryAgencyCode() {
        return beneficiaryAgencyCode;
    }

    public final String getInternalReference() {
        return internalReference;
    }

    public final String getTypePix() {
        return typePix;
    }

    public final String getAgentModality() {
        return agentModality;
    }

    public final String getWithdrawalServiceProvider() {
        return withdrawalServiceProvider;
    }

    /**
     * Returns 0 when setType was never called, the same as an explicit 0.
     */
    public final int getType() {
        return type;
    }
}
