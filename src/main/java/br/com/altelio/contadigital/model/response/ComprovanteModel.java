/*
 * A receipt entry bound to its JSON keys. It declares no accessors, so its values can only be read
 * or written by reflection, such as through Gson.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ComprovanteModel {

    @SerializedName("account_number")
    private String account_number;
    @SerializedName("agency")
    private String agency;
    @SerializedName("date")
    private String date;
    @SerializedName("description")
    private String description;
    @SerializedName("favored")
    private String favored;
    @SerializedName("id")
    private String id;
    @SerializedName("identification_number")
    private String identification_number;
    @SerializedName("protocol")
    private String protocol;
    @SerializedName("type")
    private String type;
    /**
     * Boxed, so it is null rather than 0.0 when the key is absent.
     */
    @SerializedName("value")
    private Double value;
}
