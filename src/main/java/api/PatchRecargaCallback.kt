package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.RecargaModel

/**
 * Hands the top-up as the server completed it (PATCH top-ups/{top_up}) to onRecarga. Errors keep
 * the inherited handling.
 */
class PatchRecargaCallback(
    private val onRecarga: (RecargaModel) -> Unit,
    activity: AppCompatActivity
) : ResponseCallback<RecargaModel>(activity, true, "Carregando...") {

    override fun onSuccess(body: RecargaModel) {
        onRecarga(body)
    }
}

/**
 * The top-up's confirmation answers its protocol as text, which TextResultCallback forwards.
 */
typealias RealizaRecargaCallback = TextResultCallback
