/*
 * Holds one saved top-up contact: favourite code, name, DDD, phone and operator, plus a recent
 * flag. Gson fills it from JSON. Afterwards, the setters and markAsRecent let callers change the
 * name, DDD, phone and recent flag.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class SelviRaModel {
    /**
     * Defaults to 0 rather than null, so a contact parsed without favoriteCode reports 0.
     */
    @SerializedName("favoriteCode")   private Integer favoriteCode = 0;

    @SerializedName("name")   private String name = null;

    @SerializedName("ddd")   private String ddd = null;

    @SerializedName("phone")   private String phone = null;

    @SerializedName("operator_name")   private String operator_name = null;

    @SerializedName("is_recent")   private boolean isRecent = false;


   public final String getDdd() {
      return this.ddd;
   }

   public final Integer getFavoriteCode() {
      return this.favoriteCode;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPhone() {
      return this.phone;
   }

   // The top-up favourites' names for name, phone and operator.
   public final String getNome() { return this.name; }
   public final String getTelefone() { return this.phone; }
   /**
    * Reads operator_name, which has no other getter in this class.
    */
   public final String getOperadora() { return this.operator_name; }

   public final void setDdd(String ddd) {
      this.ddd = ddd;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setPhone(String phone) {
      this.phone = phone;
   }

   /**
    * Only sets the flag. Nothing in this class clears it or reads it back.
    */
   public final void markAsRecent() {
      this.isRecent = true;
   }

}
