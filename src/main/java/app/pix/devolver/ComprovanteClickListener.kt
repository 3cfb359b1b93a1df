/*
 * Handles clicks on the Pix refund receipt screen by the action code set at construction. Code 0
 * plays the exit animation, and ComprovanteExitCallback closes the screen once it ends. Any other
 * value asks the activity to share the receipt as PNG for the statement's end-to-end id.
 */
package app.pix.devolver

import android.view.View
import api.client.TransitionUtils
import br.com.altelio.contadigital.enums.CompartilharPixEnum
import br.com.altelio.contadigital.enums.TipoPixReportEnum
import br.com.altelio.contadigital.model.request.PostReportRequest
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver5ComprovanteActivity

class ComprovanteClickListener(
    val activity: PixDevolver5ComprovanteActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // closes screen (action: exit animation)
                TransitionUtils.animateConstraints(
                    activity, activity.binding.rootLayout.id,
                    activity.binding.clMainCardBody.id,
                    ComprovanteExitCallback(activity),
                    false
                )
            }
            else -> {
                // The !! assertion throws if the statement's endToEnd is null.
                activity.shareReport(
                    CompartilharPixEnum.COMPARTILHAR_PIX_ACTION_COMPARTILHAR.value,
                    PostReportRequest(
                        activity.extratoPixResponseModel.endToEnd!!,
                        activity.extratoPixResponseModel.typeStatement,
                        TipoPixReportEnum.PNG.value
                    )
                )
            }
        }
    }
}
