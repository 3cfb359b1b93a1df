/*
 * Nests inside the trusted Pix requests as their "transactionalPassword" object, holding an
 * encrypted password, its encryption token and a map id. It has setters but no getters.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

public final class ConfiaveisPixTransactionPasswordRequestModel {

    @SerializedName("encryptedPassword")
    private String encryptedPassword;

    @SerializedName("encryptionToken")
    private String encryptionToken;

    @SerializedName("mapId")
    private Integer mapId;

    public final void setEncryptedPassword(String value) {
        encryptedPassword = value;
    }

    public final void setEncryptionToken(String value) {
        encryptionToken = value;
    }

    public final void setMapId(Integer value) {
        mapId = value;
    }

}
