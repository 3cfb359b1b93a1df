/*
 * Holds the body of a card password change, serialized by Gson under the @SerializedName keys. The
 * constructor fixes both validation flags and starts the text fields empty. Callers then set the
 * password, validation and confirmation strings, the encryption token and the map id through the
 * setters, and can read each back through the getters.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class AlterarSenhaCartaoRequestModel {

    @SerializedName("password")
    private String senha;

    /**
     * Only the constructor sets this flag; no member here changes it afterwards.
     */
    @SerializedName("has_old_password_validation")
    private boolean senha_antiga_validacao;

    @SerializedName("validate_password")
    private String senha_validacao;

    @SerializedName("confirm_password")
    private String confirmacao_senha;

    @SerializedName("has_transactional_validation")
    private boolean senha_transacional_validacao;

    @SerializedName("aut_encryption_token")
    private String token;

    @SerializedName("aut_map_id")
    private Integer mapId;

    /**
     * The password fields start as "" rather than null, so they appear in the JSON as empty
     * strings even if never set. token and mapId start null and, under Gson's default settings,
     * are left out until set.
     */
    public AlterarSenhaCartaoRequestModel(boolean senha_transacional_validacao, boolean senha_antiga_validacao) {
        this.senha_transacional_validacao = senha_transacional_validacao;
        this.senha_antiga_validacao = senha_antiga_validacao;
        this.senha_validacao = "";
        this.senha = "";
        this.confirmacao_senha = "";
        this.token = null;
        this.mapId = null;

    }

    public final void setSenha(String value) {
        senha = value;
    }

    public final String getSenha() {
        return senha;
    }

    public final void setSenhaValidacao(String value) {
        senha_validacao = value;
    }

    public final String getSenhaValidacao() {
        return senha_validacao;
    }

    public final String getConfirmacaoSenha() {
        return confirmacao_senha;
    }

    public final void setConfirmacaoSenha(String value) {
        confirmacao_senha = value;
    }

    /**
     * One-way switch: nothing here sets the flag back to false.
     */
    public final void enableTransactionalValidation() {
        senha_transacional_validacao = true;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final Integer getMapId() {
        return mapId;
    }

    public final void setMapId(Integer value) {
        mapId = value;
    }


}
