/*
 * Carries a Pix payment order: key and key type, end-to-end and claim ids, free text, payment
 * date, internal reference, amount, beneficiary bank and account details, transactional password
 * with encryption token and map id, and the order type. The constructor sets defaults, callers
 * fill the fields through setters, and getters read the same object back.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class PagamentoPixModel {

    @SerializedName("keyType")
    private Integer keyType;

    @SerializedName("key")
    private String key;

    @SerializedName("endToEnd")
    private String endToEnd;

    @SerializedName("claimId")
    private String claimId;

    @SerializedName("freeField")
    private String freeField;

    @SerializedName("paymentDate")
    private String paymentDate;

    @SerializedName("internalReference")
    private String internalReference;

    @SerializedName("samePerson")
    private boolean samePerson;

    /**
     * Boxed Double, null until setTransactionValue is called and, under Gson's default settings,
     * omitted until then. A value such as 150.75 goes out as the number 150.75.
     */
    @SerializedName("transactionValue")
    private Double transactionValue;

    @SerializedName("beneficiaryInstitutionCode")
    private String beneficiaryInstitutionCode;

    @SerializedName("beneficiaryInstitutionName")
    private String beneficiaryInstitutionName;

    @SerializedName("beneficiaryAccountType")
    private String beneficiaryAccountType;

    @SerializedName("beneficiaryName")
    private String beneficiaryName;

    @SerializedName("beneficiaryAgencyCode")
    private String beneficiaryAgencyCode;

    @SerializedName("beneficiaryAccountNumber")
    private String beneficiaryAccountNumber;

    @SerializedName("documentBeneficiary")
    private String documentBeneficiary;

    @SerializedName("transactionalPassword")
    private String transactionalPassword;

    @SerializedName("autbankMapId")
    private int autbankMapId;

    @SerializedName("autbankEncryptionToken")
    private String autbankEncryptionToken;

    /**
     * The JSON key starts with a capital T while the Java field is named type. As an int it is
     * always written, as 0 unless setType is called.
     */
    @SerializedName("TypePaymentOrder")
    private int type;

    private boolean favorita;
    private String hideDocument;

    /**
     * keyType starts as Integer 0 and claimId as "", so both keys appear even if never set, while
     * the other object fields start null. autbankMapId and type start at 0 and, being ints, are
     * always written, as is samePerson false.
     */
    public PagamentoPixModel(int i) {
        transactionalPassword = null;
        claimId = "";
        key = null;
        keyType = Integer.valueOf(0);
        endToEnd = null;
        freeField = null;
        paymentDate = null;
        internalReference = null;
        transactionValue = null;
        beneficiaryInstitutionCode = null;
        beneficiaryInstitutionName = null;
        beneficiaryAccountNumber = null;
        beneficiaryAgencyCode = null;
        beneficiaryAccountType = null;
        documentBeneficiary = null;
        beneficiaryName = null;
        samePerson = false;
        autbankMapId = 0;
        autbankEncryptionToken = null;
        type = 0;
        favorita = false;
        hideDocument = "";
    }

    public PagamentoPixModel() {
        this(0);
    }

    public final void setFreeField(String value) {
        freeField = value;
    }

    /**
     * hideDocument starts as "", so getHideDocument returns null only if a caller passes null
     * here.
     */
    public final void setHideDocument(String value) {
        hideDocument = value;
    }

    public final void setInternalReference(String value) {
        internalReference = value;
    }

    public final void setKey(String value) {
        key = value;
    }

    public final void setKeyType(Integer value) {
        keyType = value;
    }

    public final void setPaymentDate(String value) {
        paymentDate = value;
    }

    /**
     * One-way switch: nothing here sets samePerson back to false.
     */
    public final void markSamePerson() {
        samePerson = true;
    }

    public final void setTransactionValue(Double value) {
        transactionValue = value;
    }

    /**
     * Here the value is a plain String under "transactionalPassword", while the trusted Pix
     * requests put a nested object under that same key.
     */
    public final void setTransactionalPassword(String value) {
        transactionalPassword = value;
    }

    public final void setType(int value) {
        type = value;
    }

    public final int getType() {
        return type;
    }

    public final String getEndToEnd() {
        return endToEnd;
    }

    public final String getInternalReference() {
        return internalReference;
    }

    /**
     * getFavorita and isFavorita both return the same field.
     */
    public final boolean getFavorita() {
        return favorita;
    }

    public final String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public final String getBeneficiaryAccountType() {
        return beneficiaryAccountType;
    }

    public final String getBeneficiaryAgencyCode() {
        return beneficiaryAgencyCode;
    }

    public final String getBeneficiaryInstitutionCode() {
        return beneficiaryInstitutionCode;
    }

    public final String getBeneficiaryInstitutionName() {
        return beneficiaryInstitutionName;
    }

    public final String getBeneficiaryName() {
        return beneficiaryName;
    }

    public final String getDocumentBeneficiary() {
        return documentBeneficiary;
    }

    public final boolean isFavorita() {
        return favorita;
    }

    public final String getFreeField() {
        return freeField;
    }

    public final String getHideDocument() {
        return hideDocument;
    }

    public final String getKey() {
        return key;
    }

    public final Integer getKeyType() {
        return keyType;
    }

    public final String getPaymentDate() {
        return paymentDate;
    }

    public final boolean isSamePerson() {
        return samePerson;
    }

    public final Double getTransactionValue() {
        return transactionValue;
    }

    public final void setAutbankEncryptionToken(String value) {
        autbankEncryptionToken = value;
    }

    public final void setAutbankMapId(int value) {
        autbankMapId = value;
    }

    public final void setBeneficiaryAccountNumber(String value) {
        beneficiaryAccountNumber = value;
    }

    public final void setBeneficiaryAccountType(String value) {
        beneficiaryAccountType = value;
    }

    public final void setBeneficiaryAgencyCode(String value) {
        beneficiaryAgencyCode = value;
    }

    public final void setBeneficiaryInstitutionCode(String value) {
        beneficiaryInstitutionCode = value;
    }

    public final void setBeneficiaryInstitutionName(String value) {
        beneficiaryInstitutionName = value;
    }

    public final void setBeneficiaryName(String value) {
        beneficiaryName = value;
    }

    public final void setDocumentBeneficiary(String value) {
        documentBeneficiary = value;
    }

    public final void setEndToEnd(String value) {
        endToEnd = value;
    }

    public final void setFavorita(boolean value) {
        favorita = value;
    }

}
