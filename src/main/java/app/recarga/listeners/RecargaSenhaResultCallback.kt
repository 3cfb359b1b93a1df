/*
 * Stores a received protocol string in the model and opens the receipt screen with it as nsu. It
 * then finishes this screen and every activity below it in the task with the same affinity.
 */
package app.recarga.listeners

import android.content.Intent
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity
import br.com.altelio.contadigital.ui.recarga.RecargaSenhaActivity

class RecargaSenhaResultCallback(val activity: RecargaSenhaActivity) :
    (String) -> Unit {

    override fun invoke(result: String) {
        activity.model.protocol = result

        activity.startActivity(Intent(activity, RecargaComprovanteActivity::class.java).apply {
            putExtra("nsu", activity.model.protocol)
        })
        activity.finishAffinity()
    }

}
