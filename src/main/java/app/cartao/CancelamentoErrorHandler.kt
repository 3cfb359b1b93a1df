/*
 * Error callback for the cancellation screen's requests: it discards the exception and only turns
 * off the activity's loading state.
 */
package app.cartao

import br.com.altelio.contadigital.ui.cartao.CartaoCancelamentoActivity

class CancelamentoErrorHandler(
    @JvmField val activity: CartaoCancelamentoActivity
) : (Exception) -> Unit {
    override fun invoke(ex: Exception) {
        activity.setLoading(false)
    }
}
