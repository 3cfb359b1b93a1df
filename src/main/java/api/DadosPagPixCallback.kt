package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.ConsultaDadosPixHideDocumentResponseModel

/**
 * Answer of a Pix key lookup (keys/receivers): the receiver's data, with the document masked, goes
 * to onReceiver. Refusals and failed calls keep the base dialogs.
 */
class DadosPagPixCallback(
    private val onReceiver: (ConsultaDadosPixHideDocumentResponseModel) -> Unit,
    activity: AppCompatActivity
) : ResponseCallback<ConsultaDadosPixHideDocumentResponseModel>(activity, true, "Carregando...") {

    override fun onSuccess(body: ConsultaDadosPixHideDocumentResponseModel) {
        onReceiver(body)
    }
}
