/*
 * Runs when the password step succeeds and opens the receipt screen, passing the statement as Gson
 * JSON under "item".
 */
package app.pix.devolver

import android.content.Intent
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver4Senha
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver5ComprovanteActivity
import com.google.gson.Gson

class SenhaSuccessCallback(val activity: PixDevolver4Senha) :
    (Any?) -> Unit {
    override fun invoke(item: Any?) {

        val intent = Intent(activity, PixDevolver5ComprovanteActivity::class.java)

        intent.putExtra("item", Gson().toJson(activity.extratoPixResponseModel))

        activity.startActivity(intent)
        // Also finishes the activities below in this task, so Back cannot reenter the refund
        // steps.
        activity.finishAffinity()
    }
}
