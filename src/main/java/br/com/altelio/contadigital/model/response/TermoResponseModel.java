/*
 * Holds one term read from JSON: its id, name, URL and file content.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class TermoResponseModel {
    @SerializedName("id")   private String id = null;

    @SerializedName("name")   private String nome = null;

    @SerializedName("url")   private String url = null;

    @SerializedName("file_content")   private String file_content = null;

    private boolean aceito = false;

}
