/*
 * Handles clicks on the receiver-info screen and, on continue, posts the charge to the QR code
 * service. Code 0 animates two views and then runs FinishActivityCallback, code 1 calls
 * actionContinue, code 2 finishes the activity, and other codes open the Pix charge dialog.
 * actionContinue gets a PixQrcodeManagerContract from the client's service map. It sends the
 * activity's mModelo together with the session's client id, refresh token, session id and account
 * id. The asynchronous reply goes to PostQrCodeCallback, which is given NavigateToQrCodeHandler.
 */
package app.pix.cobrar

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import br.com.altelio.contadigital.service.PixQrcodeManagerContract
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar3InfoRecebedorActivity
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar3InfoRecebedorActivity.FinishActivityCallback
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar3InfoRecebedorActivity.NavigateToQrCodeHandler
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar3InfoRecebedorActivity.NoOpCallback
import app.errors.NullResponseException
import api.client.ApiConfig
import api.client.DialogFactory
import api.client.TransitionUtils
import api.ApiClient
import api.PostQrCodeCallback

class PixCobrar3ClickListener(
    private val activity: PixCobrar3InfoRecebedorActivity,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {

            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding.editEndResidButton as ConstraintLayout).id,
                    (activity.binding.photoView as NestedScrollView).id,
                    FinishActivityCallback(activity),
                    false
                )
            }

            1 -> {
                actionContinue()
            }

            2 -> {
                activity.finish()
            }

            else -> {
                DialogFactory.showPixCobrarDialog(activity)
            }
        }
    }

    private fun actionContinue() {
        val session = ApiConfig.current
        // A new ApiClient is made on each tap for the QR code service.
        val apiClient = ApiClient(session.pixQrcodeManagerUrl, session.accept)

        // Reuse the cached service or create it from the Retrofit client
        val services = apiClient.services
        // The map is keyed by the contract class. On a miss, the Retrofit instance is reused or
        // built and stored back on the client, and the created service is cached so later lookups
        // on this client skip creation. A null from create throws NullResponseException.
        val pixQrcodeManagerContract: PixQrcodeManagerContract =
            if (services.containsKey(PixQrcodeManagerContract::class.java)) {
                services[PixQrcodeManagerContract::class.java] as PixQrcodeManagerContract
            } else {
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                apiClient.retrofit = retrofit
                val created = retrofit.create(PixQrcodeManagerContract::class.java)
                    ?: throw NullResponseException(0)
                services[PixQrcodeManagerContract::class.java] = created
                created
            }

        val request = activity.mModelo

        val callback =
            NoOpCallback

        val clientId = ApiConfig.current.applicationClientId

        // refreshToken and the account id are asserted non-null, so a call made before they are
        // set throws NullPointerException; clientId fills two argument positions.
        pixQrcodeManagerContract
            .postQrCode(
                clientId,
                ApiClient.refreshToken!!,
                clientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!,
                request
            )
            .enqueue(
                PostQrCodeCallback(
                    activity,
                    callback,
                    NavigateToQrCodeHandler(activity)
                )
            )
    }

}
