/*
 * Represents a loan request under analysis. Gson fills it from JSON keys, and calling code can
 * also fill it through setters. Five of its fields can be read and written under two names,
 * English and the loan steps' names, and each pair touches the same field, so setValor and
 * setValueRequested overwrite each other. All fields are boxed and start null.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class EmprestimoEmAnaliseModel {

    @SerializedName("preApprovedId")
    private Integer preApprovedId = null;

    @SerializedName("valueRequested")
    private Double valueRequested = null;

    /**
     * The first payment day is kept as text; no date parsing happens here.
     */
    @SerializedName("firstPayDay")
    private String firstPayDay = null;

    @SerializedName("installmentQtd")
    private Integer installmentQtd = null;

    @SerializedName("installmentValue")
    private Double installmentValue = null;

    /**
     * requestLoanId has no accessor and createdAt only a getter, so in this class both change only
     * through Gson's mapping.
     */
    @SerializedName("requestLoanId")
    private Integer requestLoanId = null;

    @SerializedName("createdAt")
    private String createdAt = null;

    /**
     * Ignores its argument and sets nothing; the no-argument constructor delegates here, so either
     * way every field stays null, and Gson builds instances through the no-argument one.
     */
    public EmprestimoEmAnaliseModel(int i) {}

    public EmprestimoEmAnaliseModel() {
        this(0);
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final Integer getPreApprovedId() {
        return this.preApprovedId;
    }

    // The loan steps' names for the fields above.
    public final Integer getIdAprovado() { return this.preApprovedId; }
    public final void setIdAprovado(Integer num) { this.preApprovedId = num; }
    /**
     * getData and setData work on firstPayDay, not on createdAt.
     */
    public final String getData() { return this.firstPayDay; }
    public final void setData(String str) { this.firstPayDay = str; }
    public final Double getValor() { return this.valueRequested; }
    public final void setValor(Double d) { this.valueRequested = d; }
    public final Integer getQuantidadeParcelas() { return this.installmentQtd; }
    public final void setQuantidadeParcelas(Integer num) { this.installmentQtd = num; }
    public final Double getValorParcela() { return this.installmentValue; }
    public final void setValorParcela(Double d) { this.installmentValue = d; }

    public final void setFirstPayDay(String str) {
        this.firstPayDay = str;
    }

    public final void setInstallmentQtd(Integer num) {
        this.installmentQtd = num;
    }

    public final void setInstallmentValue(Double d) {
        this.installmentValue = d;
    }

    public final void setPreApprovedId(Integer num) {
        this.preApprovedId = num;
    }

    public final void setValueRequested(Double d) {
        this.valueRequested = d;
    }

    public final Double getValueRequested() { return this.valueRequested; }
    public final String getFirstPayDay() { return this.firstPayDay; }
    public final Integer getInstallmentQtd() { return this.installmentQtd; }
    public final Double getInstallmentValue() { return this.installmentValue; }

}
