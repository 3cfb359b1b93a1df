/*
 * Shows the fetched balance in reais with two decimals, hides the spinner and switches the eye
 * icon off. It skips everything if the screen is finishing or destroyed.
 */
package br.com.altelio.contadigital.ui.pix.pagamento

import android.view.View
import br.com.altelio.contadigital.R
import java.text.DecimalFormat

class SaldoFormatter(
    private val activity: PixPagarParaQuemActivity
) : (Number) -> Unit {
    override fun invoke(saldo: Number) {
        with(activity) {
            if (isFinishing || isDestroyed) return

            binding.pbLoading.visibility = View.GONE
            val dfProforma = DecimalFormat("R$ ###,###,###,##0.00")
            binding.tvSaldo.text = dfProforma.format(saldo)
            binding.ivMostrarSaldo.setImageResource(R.mipmap.ic_eye_off)
        }
    }
}
