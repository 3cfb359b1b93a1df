/*
 * One marital status option with id, description and a spouse-required flag from JSON; toString
 * returns the description, so string rendering shows that text, and required_spouse has no getter.
 */
package br.com.altelio.contadigital.model;

import com.google.gson.annotations.SerializedName;

public final class MaritalStatusModel {
    @SerializedName("description")
    private String description = "";

    @SerializedName("id")
    private int id = 0;

    @SerializedName("required_spouse")
    private boolean required_spouse = false;

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public final String toString() {
        return description;
    }
}
