/*
 * One entry pairing a sequence number with nested account, favored-party and Pix key objects read
 * from JSON, plus a local nome_filtro string that callers set and read back. The nested objects
 * are null whenever their key is absent.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class ConfiaveisPixResponseModel {
    @SerializedName("sequential")
    private int sequential;
    @SerializedName("bankAccount")
    private ConfiaveisPixAccountModel bankAccount;
    @SerializedName("favored")
    private ConfiaveisPixFavoredModel favored;
    @SerializedName("pixKey")
    private ConfiaveisPixKeyModel pixKey;
    /**
     * Without SerializedName, Gson still binds this field under its own name. It starts as an
     * empty string, and setNome_filtro is the only setter that changes it.
     */
    private String nome_filtro = "";

    public final ConfiaveisPixAccountModel getBankAccount() {
        return this.bankAccount;
    }

    public final ConfiaveisPixFavoredModel getFavored() {
        return this.favored;
    }

    public final String getNome_filtro() {
        return this.nome_filtro;
    }

    public final ConfiaveisPixKeyModel getPixKey() {
        return this.pixKey;
    }

    public final int getSequential() {
        return this.sequential;
    }

    public final void setNome_filtro(String nome_filtro) {
        this.nome_filtro = nome_filtro;
    }
}
