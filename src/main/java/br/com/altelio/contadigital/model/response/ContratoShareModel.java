/*
 * Carries a contract file as the fileContent string from JSON, left null when the key is missing.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ContratoShareModel {

    @SerializedName("fileContent")
    private String fileContent;

    public ContratoShareModel() {
        this.fileContent = null;
    }

    public final String getFileContent() {
        return this.fileContent;
    }

}
