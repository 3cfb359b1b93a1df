/*
 * One error entry read from capitalized JSON keys; fields default to 0 and empty text, so keys
 * missing from the body leave those values. StatusCode and Title have no getters.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class CDErrorResponseItemModel {

    @SerializedName("StatusCode")
    private int statusCode = 0;

    @SerializedName("Title")
    private String title = "";

    @SerializedName("Detail")
    private String detail = "";

    @SerializedName("Action")
    private int action = 0;

    public final int getAction() {
        return this.action;
    }

    public final String getDetail() {
        return this.detail;
    }
}
