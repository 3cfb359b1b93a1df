/*
 * Delayed work for the receipt screen, posted through a Handler; RecargaComprovanteLoadedCallback
 * uses action 1 to retry after a null receipt.
 */
package app.recarga.listeners

import androidx.constraintlayout.widget.ConstraintLayout
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity

/** Runs the layout animation (action 0) or reloads the receipt (any other action). */
class RecargaComprovanteRunnable(
    private val activity: RecargaComprovanteActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        activity.run {
            when (action) {
                0 -> {
                    // Unlike the other screens' animations, no end callback is passed here.
                    TransitionUtils.animateConstraints(this, (binding.contentRoot as ConstraintLayout).id, binding.cardBodyScroll.id)
                }
                else -> {
                    loadReceipt()
                }
            }
        }
    }
}
