/*
 * Builds the first Pix charge request from a chosen key and opens the amount screen. The action
 * fills a PostQrCodeRequest with the key and with the city and postal code from the cached account
 * data. It then serializes the request to JSON under the "modelo" extra and starts
 * PixCobrar2QualValorActivity.
 */
package app.pix.cobrar

import android.content.Intent
import br.com.altelio.contadigital.model.request.PostQrCodeRequest
import br.com.altelio.contadigital.model.response.PixChaveResponseModel
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar1StartActivity
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar2QualValorActivity
import com.google.gson.Gson
import api.ApiClient

class PixCobrar1SendRequestAction(
    private val activity: PixCobrar1StartActivity
) : Function1<PixChaveResponseModel, Unit> {

    override fun invoke(pixChaveResponseModel: PixChaveResponseModel) {
        val postQrCodeRequest = PostQrCodeRequest(0)
        postQrCodeRequest.keyAddressing = pixChaveResponseModel.key
        // The safe calls pass null for city and postal code when the account data or its home
        // address is missing.
        postQrCodeRequest.setCity(ApiClient.accountData?.homeAddress?.city)
        postQrCodeRequest.setPostalCode(ApiClient.accountData?.homeAddress?.postalCode)
        val intent = Intent(activity, PixCobrar2QualValorActivity::class.java)
        intent.putExtra("modelo", Gson().toJson(postQrCodeRequest))
        activity.startActivity(intent)
    }
}
