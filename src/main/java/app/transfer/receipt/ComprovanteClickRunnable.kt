/*
 * Runs one of two actions on the transfer receipt screen, chosen by the action code given at
 * construction. Code 0 animates between the content view and the scroll view. Any other value
 * opens the logged-in home and finishes the receipt, so Back does not return to it.
 */
package app.transfer.receipt

import android.content.Intent

import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity

import api.client.TransitionUtils

class ComprovanteClickRunnable(
    private val activity: TransferenciaComprovanteActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 ->
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.contentView.id,
                    activity.binding.scrollView.id
                )
            else ->
            {
                activity.startActivity(Intent(activity, HomeLogadoActivity::class.java))
                activity.finish()
            }
        }
    }
}
