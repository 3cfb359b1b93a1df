/*
 * Describes a saved bank-transfer favorite on top of the base favorite name: bank code and name,
 * agency, account number, account and favorite type objects, person type and two flags. String
 * fields start at "", but documento_favorito has no initializer and is null when absent, as are
 * the nested type objects. sameOwnership and tipo_pessoa have no getters.
 */
package br.com.altelio.contadigital.model.response;

import com.google.gson.annotations.SerializedName;

public final class FavoritosResponseModel extends FavoritosBaseResponseModel {

    @SerializedName("agency")
    private String agency = "";

    @SerializedName("bankCode")
    private String bankCode = "";

    @SerializedName("bankName")
    private String bankName = "";

    @SerializedName("favoriteDocument")
    private String documento_favorito;

    /**
     * A primitive int, so a missing id reads as 0.
     */
    @SerializedName("id")
    private int id = 0;

    @SerializedName("accountNumber")
    private String numero_conta = "";

    /**
     * Both flags default to false, so a missing key cannot be told apart from a real false.
     */
    @SerializedName("semearAccount")
    private boolean semearAccount = false;

    @SerializedName("sameOwnership")
    private boolean sameOwnership = false;

    @SerializedName("accountType")
    private FavoritosTipoContaModel tipo_conta = null;

    @SerializedName("favoriteType")
    private FavoritosTipoFavoritoModel tipo_favorito = null;

    @SerializedName("personType")
    private String tipo_pessoa = "";

    public FavoritosResponseModel() {
        super(0);
    }

    public final String getAgency() {
        return this.agency;
    }

    public final String getBankCode() { 
        return this.bankCode;
    }

    public final String getBankName() { 
        return this.bankName;
    }

    public final String getDocumentoFavorito() { 
        return this.documento_favorito;
    }

    public final int getId() {
        return this.id;
    }

    public final String getNumeroConta() { 
        return this.numero_conta;
    }

    public final boolean getSemearAccount() {
        return this.semearAccount;
    }

    public final FavoritosTipoContaModel getTipoConta() {
        return this.tipo_conta;
    }

    public final FavoritosTipoFavoritoModel getTipoFavorito() {
        return this.tipo_favorito;
    }

}
