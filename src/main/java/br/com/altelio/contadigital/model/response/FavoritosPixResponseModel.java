/*
 * Extends the base favorite with the favorite's Pix keys and accounts, mapped by Gson into
 * FavoritosPixKeyModel and FavoritosPixAccountModel lists, plus its document. Both lists stay null
 * when absent and are returned as the stored references.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class FavoritosPixResponseModel extends FavoritosBaseResponseModel {

    @SerializedName("pixKeys")
    private ArrayList<FavoritosPixKeyModel> chaves = null;

    @SerializedName("accounts")
    private ArrayList<FavoritosPixAccountModel> contas = null;

    @SerializedName("favoriteDocument")
    private String documento_favorito = null;

    public FavoritosPixResponseModel() {
        super(0);
    }

    public final ArrayList<FavoritosPixKeyModel> getChaves() {
        return this.chaves;
    }

    public final ArrayList<FavoritosPixAccountModel> getContas() {
        return this.contas;
    }

    public final String getDocumentoFavorito() {
        return this.documento_favorito;
    }

}
