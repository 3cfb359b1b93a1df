/*
 * Holds a fee listing from JSON: a description, a value kept as text, and two lists of fee entries
 * of types TarifaModel and TarifaQuantModel.
 */
package br.com.altelio.contadigital.model.response;

import br.com.altelio.contadigital.model.TarifaModel;
import br.com.altelio.contadigital.model.TarifaQuantModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class TarifaResponseModel {
    @SerializedName("description")   private String description = null;

    @SerializedName("value")   private String value = null;

    /**
     * Stays null rather than empty when the key is missing, so callers of either getter must check
     * for null before iterating. The getters return the lists themselves, not copies.
     */
    @SerializedName("fees_values")   private ArrayList<TarifaModel> fees_values = null;

    @SerializedName("fees_quants")   private ArrayList<TarifaQuantModel> fees_quants = null;


   public final ArrayList<TarifaQuantModel> getFeesQuants() {
      return this.fees_quants;
   }

   public final ArrayList<TarifaModel> getFeesValues() {
      return this.fees_values;
   }

}
