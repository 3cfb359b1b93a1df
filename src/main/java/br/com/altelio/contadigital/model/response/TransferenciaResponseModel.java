/*
 * Holds one transfer read from JSON; @SerializedName maps Portuguese field names to English JSON
 * keys, and English getters and setters expose them. The favoured party's data, the amount, date,
 * purpose code and type can be replaced after parsing. The nsu, payment state and can_cancel are
 * read-only here. documentType has no JSON annotation and is normally supplied through
 * setDocumentType.
 */
package br.com.altelio.contadigital.model.response;

import br.com.altelio.contadigital.enums.DocumentType;

import com.google.gson.annotations.SerializedName;

public final class TransferenciaResponseModel {
    @SerializedName("id")   private String id = null;

    @SerializedName("nsu")   private String nsu = null;

    @SerializedName("transfer_date")   private String data_transferencia = null;

    /**
     * Starts at 10, so a JSON reply without purpose_code leaves getPurposeCode returning 10 rather
     * than 0. No setter exists for it.
     */
    @SerializedName("purpose_code")   private int codigo_proposito = 10;

    /**
     * Boxed Double, so a missing transfer_value stays null; callers that unbox getTransferValue
     * must handle that case.
     */
    @SerializedName("transfer_value")   private Double valor_transferencia = null;

    /**
     * Integer rather than int, so an absent account type stays null and can be told apart from 0.
     * The same holds for type_transfer.
     */
    @SerializedName("favored_account_type")   private Integer tipo_conta_favorecido = null;

    @SerializedName("favored_account_number")   private String numero_conta_favorecido = null;

    @SerializedName("favored_name")   private String nome_favorecido = null;

    @SerializedName("favored_document")   private String documento_favorecido = null;

    @SerializedName("favored_bank_code")   private String codigo_banco_favorecido = null;

    @SerializedName("favored_bank_name")   private String nome_banco_favorecido = null;

    @SerializedName("favored_agency_number")   private String agencia_favorecido = null;

    @SerializedName("type_transfer")   private Integer tipo_transferencia = null;

    @SerializedName("favorite")   private boolean favorita = false;

    @SerializedName("payment_state")   private String estado_pagamento = null;

    @SerializedName("observation")   private String observacao = null;

    /**
     * Has a getter but no setter, so only the parsed JSON decides whether cancelling is offered;
     * it is false when the key is absent.
     */
    @SerializedName("can_cancel")   private boolean can_cancel = false;

    private DocumentType documentType = null;


   public final String getFavoredAgencyNumber() {
      return this.agencia_favorecido;
   }

   public final boolean getCanCancel() {
      return this.can_cancel;
   }

   public final String getFavoredBankCode() {
      return this.codigo_banco_favorecido;
   }

   public final int getPurposeCode() {
      return this.codigo_proposito;
   }

   public final String getTransferDate() {
      return this.data_transferencia;
   }

   public final String getFavoredDocument() {
      return this.documento_favorecido;
   }

   public final String getPaymentState() {
      return this.estado_pagamento;
   }

   public final boolean getFavorite() {
      return this.favorita;
   }

   public final String getId() {
      return this.id;
   }

   public final String getFavoredBankName() {
      return this.nome_banco_favorecido;
   }

   public final String getFavoredName() {
      return this.nome_favorecido;
   }

   public final String getNsu() {
      return this.nsu;
   }

   public final String getFavoredAccountNumber() {
      return this.numero_conta_favorecido;
   }

   public final String getObservation() {
      return this.observacao;
   }

   public final Integer getFavoredAccountType() {
      return this.tipo_conta_favorecido;
   }

   public final Integer getTypeTransfer() {
      return this.tipo_transferencia;
   }

   public final Double getTransferValue() {
      return this.valor_transferencia;
   }

   /**
    * Each setter replaces the stored value in place, with no validation or formatting, and later
    * getter calls see the new value.
    */
   public final void setFavoredAccountNumber(String numero_conta_favorecido) {
      this.numero_conta_favorecido = numero_conta_favorecido;
   }

   public final void setObservation(String observacao) {
      this.observacao = observacao;
   }

   public final void setFavoredAccountType(Integer tipo_conta_favorecido) {
      this.tipo_conta_favorecido = tipo_conta_favorecido;
   }

   public final void setTypeTransfer(Integer tipo_transferencia) {
      this.tipo_transferencia = tipo_transferencia;
   }

   public final void setTransferValue(Double valor_transferencia) {
      this.valor_transferencia = valor_transferencia;
   }

   public final void setFavoredAgencyNumber(String agencia_favorecido) {
      this.agencia_favorecido = agencia_favorecido;
   }

   public final void setFavoredBankCode(String codigo_banco_favorecido) {
      this.codigo_banco_favorecido = codigo_banco_favorecido;
   }

   public final void setTransferDate(String data_transferencia) {
      this.data_transferencia = data_transferencia;
   }

   public final DocumentType getDocumentType() {
      return this.documentType;
   }

   public final void setDocumentType(DocumentType documentType) {
      this.documentType = documentType;
   }

   public final void setFavoredDocument(String documento_favorecido) {
      this.documento_favorecido = documento_favorecido;
   }

   public final void setFavorite(boolean favorita) {
      this.favorita = favorita;
   }

   public final void setId(String id) {
      this.id = id;
   }

   public final void setFavoredBankName(String nome_banco_favorecido) {
      this.nome_banco_favorecido = nome_banco_favorecido;
   }

   public final void setFavoredName(String nome_favorecido) {
      this.nome_favorecido = nome_favorecido;
   }

   /**
    * The int argument is ignored. Field initializers still run, so codigo_proposito starts at 10
    * and the other fields at null or false.
    */
   public TransferenciaResponseModel(int ignored) {
   }

   /**
    * Delegates to the int constructor. Because Gson builds instances through this no-argument
    * constructor, the field defaults survive for any key the JSON lacks.
    */
   public TransferenciaResponseModel() {
      this(0);
   }
}
