/*
 * Holds account-closure info: accepted text, inactive days and an email destination; with no
 * methods, its fields are reached through Gson's reflection, and inactive_days reads 0 when
 * absent.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class FechamentoContaInfoModel {

    @SerializedName("accepted_text")
    private String accepted_text = "";

    @SerializedName("inactive_days")
    private int inactive_days = 0;
    
    @SerializedName("email_contract_destination")
    private String email_contract_destination = null;

}
