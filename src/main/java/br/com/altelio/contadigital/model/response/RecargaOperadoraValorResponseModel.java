/*
 * Holds one top-up amount offered by an operator, and toString renders it as currency text.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;


public final class RecargaOperadoraValorResponseModel {
    @SerializedName("id")   private String id = null;

    @SerializedName("value")   private Double value = null;


   public final String getId() {
      return this.id;
   }

   public final Double getValue() {
      return this.value;
   }

   /**
    * With a null or empty id, the entry counts as the placeholder "Selecione o valor". Otherwise
    * the value is formatted with two decimals and every dot becomes a comma. For example, under a
    * locale with a dot separator, 15.0 formats as "15.00" and becomes "R$ 15,00". A non-empty id
    * therefore needs a non-null value, because DecimalFormat rejects null.
    */
   @Override
   public final String toString() {
      boolean isEmpty;
      if (this.id == null || this.id.length() == 0) {
         isEmpty = true;
      } else {
         isEmpty = false;
      }

      return isEmpty ? "Selecione o valor" : "R$ " + (new DecimalFormat("###,###,###,##0.00")).format(this.value).toString().replace(".", ",");
   }

   public RecargaOperadoraValorResponseModel(String id, Double value) {
      this.id = id;
      this.value = value;
   }

   public RecargaOperadoraValorResponseModel() {
      this((String)null, (Double)null);
   }
}
