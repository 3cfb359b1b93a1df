/*
 * Request body asking for a grant code. It sends the client id, an optional device description,
 * and a redirect URI that no constructor argument can change.
 */
package br.com.altelio.contadigital.model.request

import br.com.altelio.contadigital.model.DeviceModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GrantCodeRequestModel(
    clientId: String,
    device: DeviceModel?
) {

    @Expose
    @SerializedName(value = "client_id")
    private var clientId: String = clientId

    /**
     * The value is fixed here, so every request from this model carries the same redirect URI.
     */
    @Expose
    @SerializedName(value = "redirect_uri")
    private var redirectUri: String = "http://labs.bank.example/"

    @Expose
    @SerializedName(value = "device")
    private var device: DeviceModel? = device
}
