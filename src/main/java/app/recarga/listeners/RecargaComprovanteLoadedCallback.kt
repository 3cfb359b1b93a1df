/*
 * Fills the recharge receipt screen from the response. When the response is null, it schedules
 * RecargaComprovanteRunnable with action 1, which calls loadReceipt again, so loading repeats
 * every 1.5 seconds until a receipt arrives.
 */
package app.recarga.listeners

import android.os.Handler
import android.widget.TextView
import api.client.FormatUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.RecargaComprovanteResponseModel
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity
import java.util.Date
import java.util.Locale

/** Fills the receipt screen, or retries loading after a delay when no receipt came back. */
class RecargaComprovanteLoadedCallback(
    private val activity: RecargaComprovanteActivity
) : Function1<RecargaComprovanteResponseModel?, Any?> {

    override fun invoke(it: RecargaComprovanteResponseModel?): Any? = activity.run {
        if (it != null) {
            receipt = it
            // The state is compared in lowercase. Realizado and não realizado pick their own
            // titles, and any other value, including null, shows the scheduled title.
            when (receipt?.paymentState?.lowercase(Locale.getDefault())) {
                "realizado" -> { (binding.headerBinding as TextView).text = getString(R.string.recarga_comprovante_titulo) }
                "não realizado" -> { (binding.headerBinding as TextView).text = getString(R.string.recarga_comprovante_nao_realizado) }
                else -> { (binding.headerBinding as TextView).text = getString(R.string.recarga_comprovante_agendada) }
            }
            binding.filterText.text = FormatUtils.formatDate("dd/MM/yyyy", Date()) + " às " + FormatUtils.formatDate("HH:mm:ss", Date())
            binding.topText.text = FormatUtils.formatCurrency(receipt?.value!!)
            binding.previousBalanceValueText.text = receipt?.operatorName
            // The phone is split after its fifth digit, so ddd 11 with mobile 987654321 shows as
            // 11 98765-4321; a mobile shorter than nine characters throws.
            binding.emptyListText.text = receipt?.ddd + " " + receipt?.mobile!!.substring(0, 5) + "-" + receipt?.mobile!!.substring(5, 9)
            binding.previousBalanceText.text = receipt?.nsu.toString()
            Unit
        } else {
            Handler().postDelayed(RecargaComprovanteRunnable(this, 1), 1500)
        }
    }
}
