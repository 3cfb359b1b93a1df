/*
 * Handles the receipt screen's share buttons: ACTION_SHARE calls shareReceipt, and any other code
 * calls shareReport with a PNG report request built from the receipt's endToEnd and typeStatement.
 */
package app.pix.listeners

import android.view.View
import br.com.altelio.contadigital.enums.CompartilharPixEnum
import br.com.altelio.contadigital.enums.TipoPixReportEnum
import br.com.altelio.contadigital.model.request.PostReportRequest
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComprovanteActivity

class PixReceiptShareListener(private val activity: PixTransferirComprovanteActivity,
                              private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // In the report branch both receipt fields are force-unwrapped, so a receipt with a null
        // endToEnd or typeStatement throws on click.
        when (action) {
            ACTION_SHARE -> activity.shareReceipt()
            else -> activity.shareReport(CompartilharPixEnum.COMPARTILHAR_PIX_ACTION_COMPARTILHAR.value, PostReportRequest(
                    activity.comprovante.endToEnd!!,
                    activity.comprovante.typeStatement!!,
                    TipoPixReportEnum.PNG.value
            ))
        }
    }

    companion object {
        const val ACTION_SHARE = 0
    }
}
