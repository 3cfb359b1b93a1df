/*
 * Password request body with an optional encryption token and map id. cancellDuplicatedPayment is
 * private, starts null, and nothing in the class assigns it.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

class RequestSenhaModel(password : String, token : String?, mapId : Int?) {
    @SerializedName("password")
    private var password: String = password

    @SerializedName("aut_encryption_token")
    private var token: String? = token

    @SerializedName("aut_map_id")
    private var mapId: Int? = mapId

    @SerializedName("cancellDuplicatedPayment")
    private var cancellDuplicatedPayment: Boolean? = null

}
