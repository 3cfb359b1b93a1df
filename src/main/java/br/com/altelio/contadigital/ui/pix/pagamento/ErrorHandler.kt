/*
 * Hides the screen's loading spinner on failure, ignoring the exception, which may be null.
 */
package br.com.altelio.contadigital.ui.pix.pagamento

import android.view.View

class ErrorHandler(
    private val activity: PixPagarParaQuemActivity
) : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        with(activity) {
            binding.pbLoading.visibility = View.GONE
        }
    }
}
