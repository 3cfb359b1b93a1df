/*
 * Success callback for card unlocking: it ignores the result value, clears the loading state, then
 * calls DesbloqueioCartaoActivity.refresh on the activity.
 */
package app.cartao

import br.com.altelio.contadigital.ui.cartao.DesbloqueioCartaoActivity

class DesbloqueioResultHandler(
    @JvmField val activity: DesbloqueioCartaoActivity
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        activity.setLoading(false)
        DesbloqueioCartaoActivity.refresh(activity)
    }
}
