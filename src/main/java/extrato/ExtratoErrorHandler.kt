/*
 * On any load error, removes the statement list's adapter, leaving the list empty; the exception
 * is unused.
 */
package extrato

import br.com.altelio.contadigital.ui.extrato.ExtratoActivity

internal class ExtratoErrorHandler(val activity: ExtratoActivity) :
    (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        activity.binding.extractList.adapter = null
    }
}
