/*
 * Card information from JSON. The hasPassword key fills senha_cadastrada and requestDate fills
 * data_requisicao, alongside id and status.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class CartaoResponseModel {

    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private Integer status;
    @SerializedName("hasPassword")
    private boolean senha_cadastrada;
    @SerializedName("requestDate")
    private String data_requisicao;

    /**
     * The only constructor takes the status, which may be null because the field is boxed. The id
     * and date start empty and the password flag starts false.
     */
    public CartaoResponseModel(Integer status) {
        this.id = "";
        this.status = status;
        this.senha_cadastrada = false;
        this.data_requisicao = "";
    }

    public final String getData_requisicao() {
        return this.data_requisicao;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isSenha_cadastrada() {
        return this.senha_cadastrada;
    }

    public final Integer getStatus() {
        return this.status;
    }


}
