/*
 * Password-grant login body. The constructor takes the username in plain or encrypted form, the
 * password, the account, a map id, an encryption token and a sync id, and copies each into a
 * private field written under a snake_case key.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestLoginModel(
        mapId : Int,
        username: String?,
        encriptedUsername : String?,
        password : String?,
        account:  String?,
        encryptionToken: String,
        syncId : String?
        ) {
    @Expose
    @SerializedName(value = "username")
    private var username: String? = username

    @Expose
    @SerializedName(value = "aut_encrypted_username")
    private var encriptedUsername: String? = encriptedUsername

    @Expose
    @SerializedName(value = "password")
    private var password: String? = password

    @Expose
    @SerializedName(value = "account")
    private var account: String? = account

    @Expose
    @SerializedName(value = "aut_map_id")
    private var mapId: Int = mapId

    /**
     * This is the only String field that cannot be null. The other required value is the Int
     * mapId.
     */
    @Expose
    @SerializedName(value = "aut_encryption_token")
    private var encryptionToken: String = encryptionToken

    /**
     * This is the only field that no constructor argument sets, so every login is sent as a
     * password grant.
     */
    @Expose
    @SerializedName(value = "grant_type")
    private var grantType: String = "password"

    @Expose
    @SerializedName(value = "sync_id")
    private var syncId: String? = syncId

}
