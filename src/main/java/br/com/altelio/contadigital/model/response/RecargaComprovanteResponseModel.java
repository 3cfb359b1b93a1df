/*
 * Holds a mobile top-up receipt that Gson fills from JSON, with each field bound to its
 * @SerializedName key. A key missing from the JSON leaves its field null. Getters exist only for
 * the nsu, payment state, value, DDD, mobile and operator name. The date, bank, agency, account,
 * customer observation and name fields are filled but not read anywhere in this class.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class RecargaComprovanteResponseModel {
    /**
     * Boxed Integer rather than int, so a receipt without an nsu stays null instead of reading as
     * 0.
     */
    @SerializedName("nsu")   private Integer nsu = null;

    @SerializedName("paymentState")   private String paymentState = null;

    /**
     * Boxed Double, so callers that unbox or format it must handle null first.
     */
    @SerializedName("value")   private Double value = null;

    @SerializedName("datePayment")   private String datePayment = null;

    @SerializedName("dateEntry")   private String dateEntry = null;

    @SerializedName("dateProcessingReturn")   private String dateProcessingReturn = null;

    @SerializedName("ddd")   private String ddd = null;

    @SerializedName("mobile")   private String mobile = null;

    @SerializedName("operatorName")   private String operatorName = null;

    @SerializedName("observationCustomer")   private String observationCustomer = null;

    @SerializedName("bankCode")   private String bankCode = null;

    @SerializedName("bankName")   private String bankName = null;

    @SerializedName("agency")   private String agency = null;

    @SerializedName("accountNumber")   private String accountNumber = null;

    @SerializedName("name")   private String name = null;


   public final Integer getNsu() {
      return this.nsu;
   }

   public final String getPaymentState() {
      return this.paymentState;
   }

   public final Double getValue() {
      return this.value;
   }

   public final String getDdd() {
      return this.ddd;
   }

   public final String getMobile() {
      return this.mobile;
   }

   public final String getOperatorName() {
      return this.operatorName;
   }

}
