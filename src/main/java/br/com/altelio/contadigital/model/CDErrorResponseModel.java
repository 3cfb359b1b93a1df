/*
 * Reads the "Errors" array into items; with no initializer, getErrors returns null when that key
 * is absent.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CDErrorResponseModel {

    @SerializedName("Errors")
    private ArrayList<CDErrorResponseItemModel> errors;

    public final ArrayList<CDErrorResponseItemModel> getErrors() {
        return this.errors;
    }
}
