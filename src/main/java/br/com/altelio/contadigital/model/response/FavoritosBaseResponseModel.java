/*
 * Base for favorite-contact responses, holding the favorite's name from "favoriteName" and a
 * filter name set by code; subclasses pass 0 to the int constructor, which does nothing.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class FavoritosBaseResponseModel {

    /**
     * No annotation, so Gson maps it under "nome_filtro"; a subclass field mapped to a key already
     * used here would make Gson reject the class.
     */
    private String nome_filtro = "";

    @SerializedName("favoriteName")
    private String nome_favorito = "";

    public FavoritosBaseResponseModel(int i) {}

    public FavoritosBaseResponseModel() {
        this(0);
    }

    public final String getNomeFavorito() {
        return this.nome_favorito;
    }

    public final String getNomeFiltro() {
        return this.nome_filtro;
    }

    public final void setNomeFiltro(String str) {
        this.nome_filtro = str;
    }

}
