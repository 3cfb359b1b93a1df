/*
 * Error callback for card unlocking: it ignores its argument and only clears the activity's
 * loading state.
 */
package app.cartao

import br.com.altelio.contadigital.ui.cartao.DesbloqueioCartaoActivity

class DesbloqueioErrorHandler(
    @JvmField val activity: DesbloqueioCartaoActivity
) : (Any) -> Unit {
    override fun invoke(e: Any) {
        activity.setLoading(false)
    }
}
