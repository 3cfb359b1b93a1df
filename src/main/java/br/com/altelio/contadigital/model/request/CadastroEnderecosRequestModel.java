/*
 * Pairs two EnderecoContaModel addresses under their own JSON keys; both start null and no member
 * here assigns them.
 */
package br.com.altelio.contadigital.model.request;

import br.com.altelio.contadigital.model.response.EnderecoContaModel;

import com.google.gson.annotations.SerializedName;

public final class CadastroEnderecosRequestModel {

    @SerializedName("home_address")
    private EnderecoContaModel homeAddress = null;

    @SerializedName("mailling_address")
    private EnderecoContaModel maillingAddress = null;

}
