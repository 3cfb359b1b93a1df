/*
 * Holds a contract document's id and text as Gson maps them from "idDocument" and "text";
 * getContractTerm and getText return the same field, null when the key is absent.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class EmprestimoResponseModel {

    @SerializedName("idDocument")
    private String idDocument = null;

    @SerializedName("text")
    private String text = null;

    public final String getIdDocument() { 
        return this.idDocument;
    }

    /**
     * The contract's terms, which the server sends as text.
     */
    public final String getContractTerm() {
        return this.text;
    }

    public final String getText() {
        return this.text;
    }

}
