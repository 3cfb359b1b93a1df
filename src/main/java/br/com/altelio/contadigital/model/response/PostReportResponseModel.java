package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PostReportResponseModel {

    /**
     * The file content arrives as one string and is null when the response omits fileContent.
     */
    @SerializedName("fileContent")
    private String fileContent = null;

    /**
     * Obtem o conteudo do arquivo
     * @return {@link String}
     */
    public final String getFileContent() {
        return this.fileContent;
    }
}
