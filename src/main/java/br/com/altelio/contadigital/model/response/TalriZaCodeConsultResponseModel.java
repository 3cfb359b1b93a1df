package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds this through the implicit no-arg constructor, so the initializers below are the
 * values left for any omitted key: null for objects, and 0, 0.0 or false for primitives.
 */
public final class TalriZaCodeConsultResponseModel {
    @SerializedName("account")
    private String account = null;

    @SerializedName("accountType")
    private String accountType = null;

    /**
     * This is null, not an empty list, when the key is absent. getAdditionalInfo returns it as is,
     * so iterate only after a null check.
     */
    @SerializedName("additionalInfo")
    private List<Item> additionalInfo = null;

    @SerializedName("addressRecipient")
    private String addressRecipient = null;

    @SerializedName("addressingKey")
    private String addressingKey = null;

    @SerializedName("agency")
    private String agency = null;

    @SerializedName("agentModality")
    private String agentModality = null;

    /**
     * Boxed, so getAmountExchangewithdrawal returns null when omitted, and unboxing it throws.
     */
    @SerializedName("amountExchangewithdrawal")
    private Double amountExchangewithdrawal = null;

    private String barCode = null;

    /**
     * Primitive booleans here and at validityAfterExpiration read as false when omitted or sent as
     * null.
     */
    @SerializedName("changeMode")
    private boolean changeMode = false;

    @SerializedName("cnpjRecipient")
    private String cnpjRecipient = null;

    /**
     * cpfRecipient and cnpjRecipient are separate keys, and either may be null.
     */
    @SerializedName("cpfRecipient")
    private String cpfRecipient = null;

    /**
     * Dates arrive as strings and are not parsed here.
     */
    @SerializedName("createdAt")
    private String createdAt = null;

    @SerializedName("creationCalendar")
    private String creationCalendar = null;

    /**
     * Amounts below use primitive double, so a missing discount, fine, interest, rebate or value
     * reads as 0.0 and cannot be told apart from a sent zero.
     */
    @SerializedName("discountAmount")
    private double discountAmount = 0.0d;

    @SerializedName("document")
    private String document = null;

    @SerializedName("documentRevision")
    private String documentRevision = null;

    @SerializedName("dueDate")
    private String dueDate = null;

    @SerializedName("endToEnd")
    private String endToEnd = null;

    /**
     * Seconds held as a primitive int, so an omitted key means 0.
     */
    @SerializedName("expirationCalendarSeconds")
    private int expirationCalendarSeconds = 0;

    @SerializedName("finalValue")
    private double finalValue = 0.0d;

    @SerializedName("fineValue")
    private double fineValue = 0.0d;

    @SerializedName("identifier")
    private String identifier = null;

    @SerializedName("info")
    private String info = null;

    @SerializedName("institutionCode")
    private String institutionCode = null;

    @SerializedName("interestAmount")
    private double interestAmount = 0.0d;

    /**
     * keyType is a boxed Integer, while typeKey below is a String read from a separate JSON key.
     */
    @SerializedName("keyType")
    private Integer keyType = null;

    /**
     * Boxed Long: it is null when absent, and getModalityChangeWithdrawal returns that null.
     */
    @SerializedName("modalityChangeWithdrawal")
    private Long modalityChangeWithdrawal = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("namePsp")
    private String namePsp = null;

    @SerializedName("nameRecipient")
    private String nameRecipient = null;

    @SerializedName("openingDate")
    private String openingDate = null;

    @SerializedName("payerCpf")
    private String payerCpf = null;

    @SerializedName("payerName")
    private String payerName = null;

    @SerializedName("personType")
    private String personType = null;

    @SerializedName("possessionDate")
    private String possessionDate = null;

    @SerializedName("presentationCalendar")
    private String presentationCalendar = null;

    @SerializedName("rebateValue")
    private double rebateValue = 0.0d;

    @SerializedName("recipientCep")
    private String recipientCep = null;

    @SerializedName("recipientCity")
    private String recipientCity = null;

    @SerializedName("recipientFantasyName")
    private String recipientFantasyName = null;

    @SerializedName("recipientUf")
    private String recipientUf = null;

    @SerializedName("reference")
    private String reference = null;

    @SerializedName("typeKey")
    private String typeKey = null;

    @SerializedName("typePix")
    private String typePix = null;

    @SerializedName("typeQrCode")
    private String typeQrCode = null;

    @SerializedName("validityAfterExpiration")
    private boolean validityAfterExpiration = false;

    /**
     * An explicit JSON null leaves the 0.0 default in place, since Gson skips nulls for primitive
     * fields.
     */
    @SerializedName("value")
    private double value = 0.0d;

    @SerializedName("withdrawalServiceProvider")
    private String withdrawalServiceProvider = null;

    /**
     * Informacoes adicionais
     */
    public static final class Item {

        @SerializedName("name")
        private String name = null;

        @SerializedName("value")
        private String value = null;

        /**
         * Obtem o nome da informacao adicional
         * @return {@link String}
         */
        public final String getName() {
            return this.name;
        }

        /**
         * Obtem o valor da informacao adicional
         * @return {@link String}
         */
        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Obtem a conta
     * @return {@link String}
     */
    public final String getAccount() {
        return this.account;
    }

    /**
     * Obtem o tipo da conta
     * @return {@link String}
     */
    public final String getAccountType() {
        return this.accountType;
    }

    /**
     * Obtem a lista de informacoes adicionais
     * @return {@link List<Item>}
     */
    public final List<Item> getAdditionalInfo() {
        return this.additionalInfo;
    }

    /**
     * Obtem o endereco do recebedor
     * @return {@link String}
     */
    public final String getAddressRecipient() {
        return this.addressRecipient;
    }

    /**
     * Obtem a chave de endereço
     * @return {@link String}
     */
    public final String getAddressingKey() {
        return this.addressingKey;
    }

    /**
     * Obtem a agencia
     * @return {@link String}
     */
    public final String getAgency() {
        return this.agency;
    }

    /**
     * Obtem a agent modality
     * @return {@link String}
     */
    public final String getAgentModality() {
        return this.agentModality;
    }

    /**
     * Obtem o valor exchange withdrawal
     * @return {@link Double}
     */
    public final Double getAmountExchangewithdrawal() {
        return this.amountExchangewithdrawal;
    }

    /**
     * Obtem o código de barras
     * @return {@link String}
     */
    public final String getBarCode() {
        return this.barCode;
    }

    /**
     * Obtem o cnpj do recebedor
     * @return {@link String}
     */
    public final String getCnpjRecipient() {
        return this.cnpjRecipient;
    }

    /**
     * Obtem o  cpf do recebedor
     * @return {@link String}
     */
    public final String getCpfRecipient() {
        return this.cpfRecipient;
    }

    /**
     * Obtem o valor do desconto
     * @return {@link double}
     */
    public final double getDiscountAmount() {
        return this.discountAmount;
    }

    /**
     * Obtem o documento
     * @return {@link String}
     */
    public final String getDocument() {
        return this.document;
    }

    /**
     * Obtem a data de vencimento
     * @return {@link String}
     */
    public final String getDueDate() {
        return this.dueDate;
    }

    /**
     * Obtem o end to end
     * @return {@link String}
     */
    public final String getEndToEnd() {
        return this.endToEnd;
    }

    /**
     * Obtem a expiração em segundos
     * @return {@link int}
     */
    public final int getExpirationCalendarSeconds() {
        return this.expirationCalendarSeconds;
    }

    /**
     * Obtem o valor final
     * @return {@link double}
     */
    public final double getFinalValue() {
        // Returns 0.0 when finalValue was omitted, never null.
        return this.finalValue;
    }

    /**
     * Obtem o valor da multa
     * @return {@link double}
     */
    public final double getFineValue() {
        return this.fineValue;
    }

    /**
     * Obtem as informacoes do qrcode
     * @return {@link String}
     */
    public final String getInfo() {
        return this.info;
    }

    /**
     * Obtem o código instituição
     * @return {@link String}
     */
    public final String getInstitutionCode() {
        return this.institutionCode;
    }

    /**
     * Obtem o valor do juros
     * @return {@link double}
     */
    public final double getInterestAmount() {
        return this.interestAmount;
    }

    /**
     * Obtem o tipo da chave
     * @return {@link Integer}
     */
    public final Integer getKeyType() {
        return this.keyType;
    }

    /**
     * Obtem a modalidade de troco ou saque
     * @return {@link Long}
     */
    public final Long getModalityChangeWithdrawal() {
        return this.modalityChangeWithdrawal;
    }

    /**
     * Obtem o nome
     * @return {@link String}
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Obtem o nome do PSP
     * @return {@link String}
     */
    public final String getNamePsp() {
        return this.namePsp;
    }

    /**
     * Obtem o nome do recebedor
     * @return {@link String}
     */
    public final String getNameRecipient() {
        return this.nameRecipient;
    }

    /**
     * Obtem o cpf do pagador
     * @return {@link String}
     */
    public final String getPayerCpf() {
        return this.payerCpf;
    }

    /**
     * Obtem o nome do pagador
     * @return {@link String}
     */
    public final String getPayerName() {
        return this.payerName;
    }

    /**
     * Obtem o valor do abatimento
     * @return {@link double}
     */
    public final double getRebateValue() {
        return this.rebateValue;
    }

    /**
     * Obtem o CEP do recebedor
     * @return {@link String}
     */
    public final String getRecipientCep() {
        return this.recipientCep;
    }

    /**
     * Obtem a cidade do recebedor
     * @return {@link String}
     */
    public final String getRecipientCity() {
        return this.recipientCity;
    }

    /**
     * Obtem a UF do recebedor
     * @return {@link String}
     */
    public final String getRecipientUf() {
        return this.recipientUf;
    }

    /**
     * Obtem a referencia do qrcode
     * @return {@link String}
     */
    public final String getReference() {
        return this.reference;
    }

    /**
     * Obtem o tipo de pix
     * @return {@link String}
     */
    public final String getTypePix() {
        return this.typePix;
    }

    /**
     * Obtem o tipo de qrcode
     * @return {@link String}
     */
    public final String getTypeQrCode() {
        return this.typeQrCode;
    }

    /**
     * Obtem o valor
     * @return {@link double}
     */
    public final double getValue() {
        return this.value;
    }

    /**
     * Obtem o serviço de provedor de saque
     * @return {@link String}
     */
    public final String getWithdrawalServiceProvider() {
        return this.withdrawalServiceProvider;
    }

    /**
     * Define o código de barras
     * @param barCode código de barras
     */
    public final void setBarCode(String barCode) {
        // Stores the argument as given, null included, replacing any earlier value.
        this.barCode = barCode;
    }
}
