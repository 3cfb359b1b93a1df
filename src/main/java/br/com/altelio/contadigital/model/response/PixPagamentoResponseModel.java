package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PixPagamentoResponseModel {

    /**
     * All fields default to null when their key is absent.
     */
    @SerializedName("endToEnd")
    private String endToEnd = null;

    @SerializedName("payingDocument")
    private String payingDocument = null;

    /**
     * name, institution, launchInstitutionName, nature and movementDate are parsed but have no
     * getters.
     */
    @SerializedName("name")
    private String name = null;

    @SerializedName("institution")
    private String institution = null;

    @SerializedName("launchInstitutionName")
    private String launchInstitutionName = null;

    @SerializedName("beneficiaryDocument")
    private String beneficiaryDocument = null;

    /**
     * Boxed Double: it is null when the key is absent, and getValue hands that null on. Unboxing
     * it throws.
     */
    @SerializedName("value")
    private Double value = null;

    @SerializedName("nature")
    private String nature = null;

    @SerializedName("movementDate")
    private String movementDate = null;

    /**
     * Boxed Integer, so getTypeStatement likewise returns null when omitted.
     */
    @SerializedName("typeStatement")
    private Integer typeStatement = null;

    /**
     * Obtem o documento do beneficiario
     * @return {@link String}
     */
    public final String getBeneficiaryDocument() {
        return this.beneficiaryDocument;
    }

    /**
     * Obtem o end to end
     * @return {@link String}
     */
    public final String getEndToEnd() {
        return this.endToEnd;
    }

    /**
     * Obtem o documento do pagador
     * @return {@link String}
     */
    public final String getPayingDocument() {
        return this.payingDocument;
    }

    /**
     * Obtem o type statement
     * @return {@link Integer}
     */
    public final Integer getTypeStatement() {
        return this.typeStatement;
    }

    /**
     * Obtem o valor
     * @return {@link Double}
     */
    public final Double getValue() {
        return this.value;
    }
}
