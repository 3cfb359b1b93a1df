/*
 * Callback that finishes PixMeusLimitesActivity when it is invoked as a () -> Unit.
 */
package app.pix.limits

import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesActivity

class PixLimitsFinishAction(private val activity: PixMeusLimitesActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
