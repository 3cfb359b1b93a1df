package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields stay null when the response lacks them, so the getters may return null.
 */
public final class EmprestimoResponseModel {

    @SerializedName("idDocument")
    private String idDocument = null;

    @SerializedName("text")
    private String text = null;

    public final String getIdDocument() { 
        return this.idDocument;
    }

    public final String getText() {
        return this.text;
    }

}
