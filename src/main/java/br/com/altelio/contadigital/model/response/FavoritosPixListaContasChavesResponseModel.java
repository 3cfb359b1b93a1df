/*
 * Puts account fields (bank name, agency, number, type) and key fields (type code, value) side by
 * side in one object with a list position and a kind. posicaoLista starts at 0 and the rest at
 * null; with no methods, its fields are reached through Gson's reflection.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class FavoritosPixListaContasChavesResponseModel {

    @SerializedName("posicaoLista")
    private Integer posicaoLista = 0;

    @SerializedName("tipoContaChave")
    private String tipoContaChave = null;

    @SerializedName("bankName")
    private String bankName = null;

    @SerializedName("agency")
    private String agency = null;

    @SerializedName("accountNumber")
    private String accountNumber = null;

    @SerializedName("accountTypeDescription")
    private String accountTypeDescription = null;

    @SerializedName("keyTypeCode")
    private String keyTypeCode = null;

    @SerializedName("keyValue")
    private String keyValue = null;

}
