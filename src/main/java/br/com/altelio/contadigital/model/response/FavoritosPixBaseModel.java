/*
 * Base of the Pix favorite entries, holding the "sequencial" number Gson maps from JSON; the int
 * constructor ignores its argument and subclasses call it with 0.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public class FavoritosPixBaseModel {

    @SerializedName("sequencial")
    private Integer sequencial = null;

    public FavoritosPixBaseModel(int i) {}

    public FavoritosPixBaseModel() {
        this(0);
    }

    public final Integer getSequencial() {
        return this.sequencial;
    }

}
