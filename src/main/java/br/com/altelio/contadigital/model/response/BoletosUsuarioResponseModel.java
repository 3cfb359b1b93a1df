/*
 * A user's billet listing: the billets themselves plus the remaining quantity, the fee for an
 * extra billet and an optional warning, each bound by its JSON key.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BoletosUsuarioResponseModel {

    /**
     * No constructor sets a default here, so this list is null when the key is missing, and
     * callers must check before iterating.
     */
    @SerializedName("billets")
    private List<BilletModel> billets;
    @SerializedName("available_quantity")
    private int available_quantity;
    @SerializedName("extra_billet_tax")
    private double extra_billet_tax;
    @SerializedName("warning_message")
    private String warning_message;

    public final int getAvailable_quantity() {
        return this.available_quantity;
    }

    public final List<BilletModel> getBillets() {
        return this.billets;
    }

    public final double getExtra_billet_tax() {
        return this.extra_billet_tax;
    }

    public final String getWarning_message() {
        return this.warning_message;
    }

}
