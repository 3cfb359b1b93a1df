/*
 * Shows the fetched balance once it arrives. It hides the spinner, writes the amount as "R$"
 * currency and switches the eye icon to its "off" image.
 */
package app.pagamentos.ui

import android.view.View
import app.binding.ContentPagamentosPasso2Binding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity
import java.text.DecimalFormat

internal class BalanceUpdateAction(
    private val activity: PagamentosPasso2Activity
) : Function1<Number, Unit> {
    override fun invoke(saldo: Number) {
        // A finishing or destroyed activity is skipped so its views are not touched after
        // teardown.
        if (activity.isFinishing || activity.isDestroyed) return
        val bind = activity.binding.btVerStatus as ContentPagamentosPasso2Binding
        bind.progressSaldo.visibility = View.GONE
        // The grouping and decimal symbols come from the default locale, so 1234.5 prints as "R$
        // 1,234.50" where comma groups and dot separates.
        val formatted = DecimalFormat("R$ ###,###,###,##0.00")
        bind.tvSaldo.text = formatted.format(saldo)
        bind.ivOlho.setImageResource(R.mipmap.ic_eye_off)
    }
}
