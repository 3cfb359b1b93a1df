/*
 * Holds one request's creation date, description, due date and value as Gson maps them; fields
 * start at "" or 0.0, so missing keys yield those, and the request field has no getter.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class DadosRequisicaoResponseModel {

    @SerializedName("creation_date")
    private String creation_date = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("due_date")
    private String due_date = "";

    @SerializedName("request")
    private String request = "";

    @SerializedName("value")
    private double value = 0.0;

    public final String getCreationDate() { 
        return this.creation_date;
    }

    public final String getDescription() { 
        return this.description;
    }

    public final String getDueDate() { 
        return this.due_date;
    }

    public final double getValue() {
        return this.value;
    }

}
