/*
 * Sends codTherm, a password, an encryption token and a map id, all passed to the constructor. The
 * no-argument form passes four nulls, which Gson's default settings leave out of the JSON.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class EmprestimoAcceptRequestModel {

    @SerializedName("codTherm")
    private String codTherm;

    @SerializedName("password")
    private String password;

    @SerializedName("aut_encryption_token")
    private String token;

    @SerializedName("aut_map_id")
    private Integer mapId;

    public EmprestimoAcceptRequestModel() {
        this(null, null, null, null);
    }

    public EmprestimoAcceptRequestModel(String codTherm, String password, String token, Integer mapId) {
        this.codTherm = codTherm;
        this.password = password;
        this.token = token;
        this.mapId = mapId;
    }

}
