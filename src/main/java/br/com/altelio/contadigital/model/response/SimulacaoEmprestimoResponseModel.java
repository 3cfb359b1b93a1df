/*
 * Holds one loan simulation result: the plan's installment count, installment amount, financed
 * value, IOF, tc, CET and interest rates. All fields are primitives, so missing keys read as 0.
 * Several getters are aliases over the same fields. Setters let callers replace the installment,
 * financed value and CET after parsing.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class SimulacaoEmprestimoResponseModel {
    /**
     * Also serves as the installment count: getQuantidadeParcelas returns this same field
     * unchanged.
     */
    @SerializedName("plan")   private int plan = 0;

    @SerializedName("installment")   private double installment = 0.0D;

    @SerializedName("iof")   private double iof = 0.0D;

    @SerializedName("tc")   private double tc = 0.0D;

    @SerializedName("financingValue")   private double financingValue = 0.0D;

    @SerializedName("minInstallment")   private double minInstallment = 0.0D;

    @SerializedName("cetYearly")   private double CETYearly = 0.0D;

    @SerializedName("cetMonthly")   private double CETMonthly = 0.0D;

    @SerializedName("monthlyInterestRate")   private double monthlyInterestRate = 0.0D;

    @SerializedName("annualInterestRate")   private double annualInterestRate = 0.0D;


   public final double getAnnualInterestRate() {
      return this.annualInterestRate;
   }

   public final double getCETMonthly() {
      return this.CETMonthly;
   }

   public final double getCETYearly() {
      return this.CETYearly;
   }

   public final double getFinancingValue() {
      return this.financingValue;
   }

   public final double getInstallment() {
      return this.installment;
   }

   public final double getIof() {
      return this.iof;
   }

   public final double getMonthlyInterestRate() {
      return this.monthlyInterestRate;
   }

   public final int getPlan() {
      return this.plan;
   }

   /**
    * A resimulation of the chosen plan copies its installment and total financed amount here.
    */
   public final double getInstallmentAmount() {
      return this.installment;
   }

   /**
    * Writes the field that getInstallment, getInstallmentAmount and getValorParcela all read, so
    * all three report the new amount afterwards.
    */
   public final void setInstallmentAmount(double installment) {
      this.installment = installment;
   }

   public final int getQuantidadeParcelas() {
      return this.plan;
   }

   public final double getValorParcela() {
      return this.installment;
   }

   public final double getTotalAmount() {
      return this.financingValue;
   }

   /**
    * Overwrites financingValue, which getFinancingValue and getTotalAmount both return.
    */
   public final void setTotalAmount(double financingValue) {
      this.financingValue = financingValue;
   }

   /**
    * The CET setters overwrite parsed values.
    */
   public final void setCETMonthly(double cetMonthly) {
      this.CETMonthly = cetMonthly;
   }

   public final void setCETYearly(double cetYearly) {
      this.CETYearly = cetYearly;
   }

}
