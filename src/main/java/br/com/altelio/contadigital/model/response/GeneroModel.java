/*
 * Holds a gender option's id and description from JSON, both "" when their keys are absent.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class GeneroModel {

    @SerializedName("id")
    private String id = "";

    @SerializedName("description")
    private String description = "";

    public final String getDescription() {
        return this.description;
    }
	
	public final String getId() {
        return this.id;
    }
	
	/**
	 * Returns the description, so converting this object to a string, as String.valueOf or
	 * concatenation do, shows that text.
	 */
	@Override
    public final String toString() {
        return this.description;
    }

}
