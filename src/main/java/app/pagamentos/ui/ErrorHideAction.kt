/*
 * Acts as the error callback that only hides the balance spinner. The exception, which may be
 * null, is ignored, so tvSaldo keeps whatever it already showed.
 */
package app.pagamentos.ui

import android.view.View
import app.binding.ContentPagamentosPasso2Binding
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity

internal class ErrorHideAction(
    private val activity: PagamentosPasso2Activity
) : Function1<Exception?, Unit> {
    override fun invoke(it: Exception?) {
        val bind = activity.binding.btVerStatus as ContentPagamentosPasso2Binding
        bind.progressSaldo.visibility = View.GONE
    }
}
