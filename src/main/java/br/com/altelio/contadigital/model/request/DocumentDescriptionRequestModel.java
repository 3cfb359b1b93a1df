/*
 * Sends a document together with its type, both fixed by the constructor. documentType is a boxed
 * Integer, so null is accepted.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class DocumentDescriptionRequestModel {

    @SerializedName("document")
    private String document;

    @SerializedName("documentType")
    private Integer documentType;

    public DocumentDescriptionRequestModel(String document, Integer documentType) {
        this.document = document;
        this.documentType = documentType;
    }

}
