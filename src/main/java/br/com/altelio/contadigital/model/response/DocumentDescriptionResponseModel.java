/*
 * Wraps the single "hideDocument" value from JSON as text, which stays null when the key is
 * absent.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class DocumentDescriptionResponseModel {

    @SerializedName("hideDocument")
    private String hideDocument = null;

    public final String getHideDocument() { 
        return this.hideDocument;
    }

}
