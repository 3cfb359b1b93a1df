/*
 * Document and name of the favored party, nested under favored in ConfiaveisPixResponseModel.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ConfiaveisPixFavoredModel {

    @SerializedName("document")
    private String document;

    @SerializedName("name")
    private String name;

    public final String getDocument() {
        return this.document;
    }

    public final String getName() {
        return this.name;
    }
}
