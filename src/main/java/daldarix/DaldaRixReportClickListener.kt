/*
 * Each click asks the activity's handleReportAction for a PNG receipt of a PIX statement item.
 * Action 0 passes the share action value and any other action passes the view action value. Both
 * branches build the same PostReportRequest from the item's end-to-end id and statement type.
 */
package daldarix

import android.view.View
import br.com.altelio.contadigital.enums.CompartilharPixEnum
import br.com.altelio.contadigital.enums.TipoPixReportEnum
import br.com.altelio.contadigital.model.request.PostReportRequest
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel
import br.com.altelio.contadigital.ui.pix.extrato.DaldaRixActivity

// action 0 shares the PIX receipt, any other value shows it
class DaldaRixReportClickListener(
    private val item: ExtratoPixResponseModel,
    private val activity: DaldaRixActivity,
    private val action: Int
) : View.OnClickListener {

	override fun onClick(view: View) {
		when (this.action) {
			0 -> {
				// If the item has no end-to-end id, this throws NullPointerException before the
				// activity is called.
				var postReportRequest = PostReportRequest(
					item.endToEnd!!,
					item.typeStatement,
					TipoPixReportEnum.PNG.value
				)
				activity.handleReportAction(
					CompartilharPixEnum.COMPARTILHAR_PIX_ACTION_COMPARTILHAR.value,
					postReportRequest
				)
			}

			else -> {
				var postReportRequestX = PostReportRequest(
					item.endToEnd!!,
					item.typeStatement,
					TipoPixReportEnum.PNG.value
				)
				activity.handleReportAction(
					CompartilharPixEnum.COMPARTILHAR_PIX_ACTION_VISUALIZAR.value,
					postReportRequestX
				)
			}
		}
    }
}
