/*
 * showCallFailureDialog does not call super, so on a call failure only NoOpCallback runs and the
 * base class handling is skipped. Server error messages are not overridden and stay entirely with
 * the base class. A successful PostQrCodeResponseModel goes to NavigateToQrCodeHandler uncast.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.model.response.PostQrCodeResponseModel
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar3InfoRecebedorActivity.NavigateToQrCodeHandler
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar3InfoRecebedorActivity.NoOpCallback
import api.client.ResponseCallback

/**
 * Connects a QR code request to the screen's handlers, with the loading indicator shown.
 */
internal class PostQrCodeCallback(
  activity: AppCompatActivity,
  private val onError: NoOpCallback,
  private val onSuccess: NavigateToQrCodeHandler
) : ResponseCallback<PostQrCodeResponseModel>(
  activity,
  true,
  "Carregando..."
) {
  public override fun showCallFailureDialog(message: String) {
    onError.invoke()
  }

  public override fun onSuccess(o: PostQrCodeResponseModel) {
    onSuccess.invoke(o)
  }
}
