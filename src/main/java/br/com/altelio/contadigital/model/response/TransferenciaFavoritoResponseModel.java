/*
 * Holds one transfer contact from JSON: id, name, bank code and name, and the payee's account,
 * agency and document. It also carries flags for is_tec, recent, favourite and current account.
 * The class declares no getters or setters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class TransferenciaFavoritoResponseModel {
    @SerializedName("id")   private String id = null;

    @SerializedName("name")   private String name = null;

    @SerializedName("bank_code")   private String bank_code = null;

    @SerializedName("bank_name")   private String bank_name = null;

    /**
     * Like the other boolean flags, this defaults to false, so a missing key reads the same as an
     * explicit false.
     */
    @SerializedName("is_tec")   private boolean is_tec = false;

    @SerializedName("is_recent")   private boolean is_recent = false;

    @SerializedName("is_favorite")   private boolean is_favorite = false;

    @SerializedName("favored_account_number")   private String favored_account_number = null;

    @SerializedName("favored_agency_number")   private String favored_agency_number = null;

    @SerializedName("favored_document_number")   private String favored_document_number = null;

    @SerializedName("is_current_account")   private boolean is_current_account = false;

}
