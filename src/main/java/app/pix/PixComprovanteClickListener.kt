/*
 * Handles the two receipt-screen actions by the index fixed at construction: index 0 asks the
 * activity to confirm leaving, and any other index shares the receipt as a PNG report.
 */
package app.pix

import android.view.View
import br.com.altelio.contadigital.enums.CompartilharPixEnum
import br.com.altelio.contadigital.enums.TipoPixReportEnum
import br.com.altelio.contadigital.model.request.PostReportRequest
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComprovanteActivity

class PixComprovanteClickListener(private val activity: PixSaqueComprovanteActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.confirmExit()
            }
            else -> {
                // Both receipt fields are forced non-null, so a receipt lacking endToEnd or
                // typeStatement throws here before anything is shared.
                val postReportRequest = PostReportRequest(activity.comprovante.endToEnd!!, activity.comprovante.typeStatement!!, TipoPixReportEnum.PNG.value)
                activity.shareReport(action = CompartilharPixEnum.COMPARTILHAR_PIX_ACTION_COMPARTILHAR.value, postReportRequest = postReportRequest)
            }
        }
    }
}
