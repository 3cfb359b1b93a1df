/*
 * Builds the access token request body: a fixed grant type plus the given code and client id,
 * which Gson writes under snake_case keys.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccessTokenRequestModel(code: String?, clientId: String) {

    /**
     * No constructor argument sets this, so it never changes.
     */
    @Expose
    @SerializedName(value = "grant_type")
    private var grantType = "authorization_code"

    @Expose
    @SerializedName(value = "code")
    private var code: String? = code

    @Expose
    @SerializedName(value = "client_id")
    private var clientId: String = clientId
}
