/*
 * Pix lookup result that adds the hideDocument key to every field of
 * ConsultaDadosPixResponseModel.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ConsultaDadosPixHideDocumentResponseModel extends ConsultaDadosPixResponseModel {
    @SerializedName("hideDocument")
    private String hideDocument = null;

    /**
     * super(0) reaches the parent's int constructor, which does nothing, so only the field
     * initializers run.
     */
    public ConsultaDadosPixHideDocumentResponseModel() {
        super(0);
    }

    public final String getHideDocument() {
        return this.hideDocument;
    }
}
