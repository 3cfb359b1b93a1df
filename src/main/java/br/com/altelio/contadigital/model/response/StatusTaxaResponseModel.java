/*
 * Holds a fee status reply made of a status string and a billet document number. Only the status
 * has a getter.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields stay null when absent.
 */
public final class StatusTaxaResponseModel {
    @SerializedName("status")   private String status = null;

    @SerializedName("billet_document_number")   private String billet_document_number = null;


   public StatusTaxaResponseModel() {
   }

   public final String getStatus() {
      return this.status;
   }
}
