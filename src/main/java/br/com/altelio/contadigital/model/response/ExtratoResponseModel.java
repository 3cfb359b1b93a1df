/*
 * Represents one row of an account statement. Nine fields come from JSON under their
 * @SerializedName keys, while com_dropdown and exibir_data are display flags set through setters.
 * Fields without an initializer stay null when their key is missing, whereas can_share defaults to
 * false.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ExtratoResponseModel {

    @SerializedName("can_share")
    private boolean can_share = false;

    @SerializedName("date")
    private String date;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private String id;

    /**
     * nsu has no getter in this class.
     */
    @SerializedName("nsu")
    private String nsu;

    @SerializedName("observation")
    private String observation;

    @SerializedName("paymentType")
    private String paymentType;

    /**
     * The amount arrives as text, so any arithmetic or number formatting needs the caller to parse
     * it.
     */
    @SerializedName("value")
    private String value;

    @SerializedName("favoredName")
    private String favoredName;

    /**
     * These two flags have no annotation and are not transient, so Gson maps them under their own
     * field names; unless the JSON carries those keys they stay false until setComDropdown or
     * setExibirData runs, and isSelectable reads com_dropdown.
     */
    private boolean com_dropdown = false;

    private boolean exibir_data = false;

    public final boolean getCanShare() {
        return this.can_share;
    }

    public final String getDate() { 
        return this.date;
    }

    public final String getDescription() { 
        return this.description;
    }

    public final boolean getExibirData() {
        return this.exibir_data;
    }

    /** Rows with a dropdown are the ones a click selects. */
    public final boolean isSelectable() {
        return this.com_dropdown;
    }

    public final String getFavoredName() { 
        return this.favoredName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getObservation() {
        return this.observation;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final String getValue() { 
        return this.value;
    }

    public final void setComDropdown(boolean z) {
        this.com_dropdown = z;
    }

    public final void setExibirData(boolean z) {
        this.exibir_data = z;
    }

}
