/*
 * Click listener for the Pix key list activity. The mode fixed at construction picks the action.
 * Mode 0 runs a constraint animation between the secondary button and the scroll view and passes a
 * FinishTaskAction for the activity. Any other mode opens the Pix key options dialog through
 * DialogFactory.
 */
package app.input

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.altelio.contadigital.ui.pix.chave.PixChave4ListaActivity
import api.client.DialogFactory
import api.client.TransitionUtils

class PixChave4ClickListener(
    val activity: PixChave4ListaActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding.secondaryButton as ConstraintLayout).id,
                    activity.binding.scrollView.id,
                    PixChave4ListaActivity.FinishTaskAction(activity),
                    false
                )
            }
            else -> {
                DialogFactory.showPixKeyOptionsDialog(activity)
            }
        }
    }
}
