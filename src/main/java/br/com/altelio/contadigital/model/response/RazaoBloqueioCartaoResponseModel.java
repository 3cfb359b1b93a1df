package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Why a card is blocked: the code of the block type (TipoBloqueioCartaoEnum values), as text.
 */
public class RazaoBloqueioCartaoResponseModel {

    @SerializedName("reason")
    private String reason;

    public final String react() {
        return this.reason;
    }
}
