/*
 * Holds a Pix key claim read from JSON: the claim id, the key and its type, and the claim's
 * status. All four are plain strings that stay null when their key is absent.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ReivindicacaoPortabilidadePixModel {
    @SerializedName("claimId")   private String claimId = null;

    @SerializedName("key")   private String key = null;

    @SerializedName("keyType")   private String keyType = null;

    @SerializedName("status")   private String status = null;


   public final String getClaimId() {
      return this.claimId;
   }

   public final String getKey() {
      return this.key;
   }

   public final String getKeyType() {
      return this.keyType;
   }

   public final String getStatus() {
      return this.status;
   }

}
