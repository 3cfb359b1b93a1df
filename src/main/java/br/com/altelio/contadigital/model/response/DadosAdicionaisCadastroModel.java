/*
 * Additional registration data read from JSON: password flags, home and mailing addresses as
 * EnderecoContaModel objects, gender, accepted terms, a proof flag and profession. It declares no
 * accessors.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class DadosAdicionaisCadastroModel {

    @SerializedName("id")
    private String id;
    @SerializedName("has_password_access")
    private boolean senha_acesso;
    @SerializedName("has_password_transaction")
    private boolean senha_transacao;
    @SerializedName("home_address")
    private EnderecoContaModel endereco_residencial;
    /**
     * The key is spelled mailling_address, so the JSON must use exactly that spelling for this
     * field to fill.
     */
    @SerializedName("mailling_address")
    private EnderecoContaModel endereco_correspondencia;
    @SerializedName("gender")
    private String genero;
    @SerializedName("accept_terms")
    private boolean termos_aceitos;
    @SerializedName("has_proof")
    private boolean comprovante_endereco;
    @SerializedName("profession")
    private String profissao;

}
