package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike its siblings, this class is not final. Both fields stay null if absent.
 */
public class TokenResponseModel {
    @SerializedName("publicKey")   private String publicKey;

    @SerializedName("token")   private String token;


   public final String getPublicKey() {
      return this.publicKey;
   }

   /** The password dialog's name for the public key that encrypts the password. */
   public final String getKey() {
      return this.publicKey;
   }

   public final String getToken() {
      return this.token;
   }
}
