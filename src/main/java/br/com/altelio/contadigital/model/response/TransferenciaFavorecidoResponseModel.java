/*
 * Holds a transfer payee's bank code, agency, account number and name. These are read from
 * favored_ JSON keys and exposed through English getter names.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class TransferenciaFavorecidoResponseModel {
    @SerializedName("favored_bank_code")   private String codigo_banco = null;

    @SerializedName("favored_agency_number")   private String codigo_agencia = null;

    @SerializedName("favored_account_number")   private String numero_conta = null;

    @SerializedName("favored_name")   private String nome = null;

    private boolean selecionado = false;


   public final String getAgencyCode() {
      return this.codigo_agencia;
   }

   public final String getBankCode() {
      return this.codigo_banco;
   }

   public final String getName() {
      return this.nome;
   }

   public final String getAccountNumber() {
      return this.numero_conta;
   }

}
