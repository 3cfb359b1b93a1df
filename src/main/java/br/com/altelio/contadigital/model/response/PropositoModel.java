/*
 * Holds a purpose entry with an id and a description from JSON, plus a marcado flag that
 * setMarcado changes and that isMarcado and getMarcado both return.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class PropositoModel
{
    //region Fields
    @SerializedName("id")
    private String id = null;

    @SerializedName("description")
    private String descricao = null;

    /**
     * No SerializedName, so Gson would fill it only from a key named marcado; otherwise it stays
     * false until setMarcado is called.
     */
    private boolean marcado = false;
    //endregion

    //region Constructors
    public PropositoModel(int defaultsMask)
    {
    }

    /**
     * Delegates to the int constructor, which ignores its argument, so every field keeps its
     * initializer.
     */
    public PropositoModel()
    {
        this(0);
    }
    //endregion

    //region Getters
    public final String getId()
    {
        return this.id;
    }
    public final String getDescricao()
    {
        return this.descricao;
    }
    public final boolean isMarcado()
    {
        return this.marcado;
    }

    public final boolean getMarcado()
    {
        return this.marcado;
    }
    //endregion

    //region Setters
    public final void setMarcado(boolean marcado)
    {
        this.marcado = marcado;
    }
    //endregion
}
