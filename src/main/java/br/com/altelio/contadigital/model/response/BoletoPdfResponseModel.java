/*
 * Wraps the file_content string of a boleto PDF response; the empty default stays when that key is
 * absent.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class BoletoPdfResponseModel {

    @SerializedName("file_content")
    private String file_content;

    public BoletoPdfResponseModel() {
        this.file_content = "";
    }

    public final String getFile_content() {
        return this.file_content;
    }
}
