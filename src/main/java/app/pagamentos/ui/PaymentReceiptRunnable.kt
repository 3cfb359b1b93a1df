package app.pagamentos.ui

import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity

/**
 * [Runnable] for [PagamentoComprovanteActivity]: for [ANIMATE_RECEIPT] it runs
 * [TransitionUtils.animateConstraints] between two views of the binding, otherwise it
 * finishes the activity.
 */
internal class PaymentReceiptRunnable(
    private val activity: PagamentoComprovanteActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Any kind other than ANIMATE_RECEIPT finishes the activity.
        when (kind) {
            ANIMATE_RECEIPT -> TransitionUtils.animateConstraints(
                activity,
                activity.binding.fromView.id,
                activity.binding.toView.id
            )
            else -> activity.finish()
        }
    }

    companion object {
        const val ANIMATE_RECEIPT = 0
    }
}
