/*
 * Maps a statement entry's operation, date, phone and DDD from JSON into fields that this class
 * offers no getters for.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class StatementsResponseModel {
    @SerializedName("operation")   private String operacao;

    @SerializedName("date")    private String data;

    @SerializedName("phone")   private String telefone;

    @SerializedName("ddd")    private String ddd;


   public StatementsResponseModel() {
   }
}
