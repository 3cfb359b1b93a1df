/*
 * Holds one mobile operator's id and name, either parsed by Gson or built with the two-argument
 * constructor.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class RecargaOperadoraResponseModel {
    @SerializedName("id")   private String id = null;

    @SerializedName("name")   private String name = null;


   public final String getName() {
      return this.name;
   }

   /**
    * String.valueOf makes a null name print as the text "null" instead of throwing.
    */
   @Override
   public final String toString() {
      return String.valueOf(this.name);
   }

   public RecargaOperadoraResponseModel(String id, String name) {
      this.id = id;
      this.name = name;
   }

   /**
    * Passes both values as null, which gives Gson a no-argument constructor to start from.
    */
   public RecargaOperadoraResponseModel() {
      this((String)null, (String)null);
   }
}
