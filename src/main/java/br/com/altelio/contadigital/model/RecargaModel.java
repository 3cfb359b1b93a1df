/*
 * Holds a phone recharge request: area code and phone plus a confirmation pair, operator, state,
 * value, product, schedule, recurrence, favorite data and protocol. Setters fill it, including
 * Portuguese-named aliases that write the same fields as the English ones, and getters read it
 * back. Nothing here checks that the confirmation pair matches the originals.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class RecargaModel {
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "ddd")
    private String ddd;

    @SerializedName(value = "phone")
    private String phone;

    /**
     * Stored separately from ddd and phone; nothing in this class compares the two pairs.
     */
    @SerializedName(value = "confirm_ddd")
    private String confirm_ddd;

    @SerializedName(value = "confirm_phone")
    private String confirm_phone;

    @SerializedName(value = "operator_name")
    private String operator_name;

    @SerializedName(value = "state")
    private String state;

    @SerializedName(value = "state_name")
    private String state_name;

    /**
     * Boxed Double so an unset amount is null; unboxing getValue or getValor into a primitive then
     * throws NullPointerException.
     */
    @SerializedName(value = "value")
    private Double value;

    @SerializedName(value = "product")
    private String product;

    /**
     * Kept as plain text with no date parsing or format check.
     */
    @SerializedName(value = "scheduled_date")
    private String scheduled_date;

    @SerializedName(value = "contact_name")
    private String contact_name;


    @SerializedName(value = "favorite")
    private boolean favorite;

    @SerializedName(value = "recurrent")
    private boolean recurrent;

    @SerializedName(value = "recurrence_month")
    private String recurrence_month;

    @SerializedName(value = "protocol")
    private String protocol;

    private int favoriteCode;

    // The argument is not used
    public RecargaModel(int mask) {
        this.id = null;
        this.ddd = null;
        this.phone = null;
        this.confirm_ddd = null;
        this.confirm_phone = null;
        this.operator_name = null;
        this.state = null;
        this.state_name = null;
        this.value = null;
        this.product = null;
        this.scheduled_date = null;
        this.contact_name = null;
        this.favorite = false;
        this.recurrent = false;
        this.recurrence_month = null;
        this.protocol = null;
        this.favoriteCode = 0;
    }

    public RecargaModel() {
        this(0);
    }

    /**
     * Only flips the flag; scheduled date and recurrence month are separate fields and are neither
     * cleared nor filled.
     */
    public final void setRecurrent(boolean recurrent) {
        this.recurrent = recurrent;
    }

    public final void setScheduledDate(String scheduled_date) {
        this.scheduled_date = scheduled_date;
    }

    public final void setValue(Double value) {
        this.value = value;
    }

    public final String getConfirmDdd() {
        return this.confirm_ddd;
    }

    public final String getConfirmPhone() {
        return this.confirm_phone;
    }

    public final String getContactName() {
        return this.contact_name;
    }

    public final String getDdd() {
        return this.ddd;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final int getFavoriteCode() {
        return this.favoriteCode;
    }

    public final String getId() {
        return this.id;
    }

    public final String getOperatorName() {
        return this.operator_name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getProtocol() {
        return this.protocol;
    }

    public final boolean isRecurrent() {
        return this.recurrent;
    }

    public final String getScheduledDate() {
        return this.scheduled_date;
    }

    /**
     * state and state_name have no setters, so only deserialization fills them.
     */
    public final String getStateName() {
        return this.state_name;
    }

    public final Double getValue() {
        return this.value;
    }


    public final void setConfirmDdd(String confirm_ddd) {
        this.confirm_ddd = confirm_ddd;
    }

    public final void setConfirmPhone(String confirm_phone) {
        this.confirm_phone = confirm_phone;
    }

    public final void setContactName(String contact_name) {
        this.contact_name = contact_name;
    }

    public final void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final void setFavoriteCode(int favoriteCode) {
        this.favoriteCode = favoriteCode;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOperatorName(String operator_name) {
        this.operator_name = operator_name;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getProduct() {
        return this.product;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * The recurrence month is free text, independent of the recurrent flag; setting one does not
     * change the other.
     */
    public final void setRecurrenceMonth(String recurrence_month) {
        this.recurrence_month = recurrence_month;
    }

    public final String getRecurrenceMonth() {
        return this.recurrence_month;
    }

    // The top-up form's names for the fields above.
    public final Double getValor() { return this.value; }
    /**
     * Like getValor, this alias reads the same field as its English getter, so
     * setOperatorName("X") makes both getOperatorName and getOperadora return X.
     */
    public final String getOperadora() { return this.operator_name; }
    /**
     * setNome and setFavoriteName both overwrite contact_name, so whichever runs last decides what
     * getContactName returns; setNome("A") then setFavoriteName("B") leaves B.
     */
    public final void setNome(String nome) { this.contact_name = nome; }
    public final void setFavoriteName(String nome) { this.contact_name = nome; }
    /**
     * setTelefone writes phone and setConfirmaTelefone writes confirm_phone, matching setPhone and
     * setConfirmPhone, so both naming styles act on one shared state.
     */
    public final void setTelefone(String telefone) { this.phone = telefone; }
    public final void setConfirmaTelefone(String telefone) { this.confirm_phone = telefone; }

}
