/*
 * Click handler for PixChave1StartActivity whose behavior is fixed by the variant given at
 * construction.
 */
package app.input

import android.view.View
import api.client.DialogFactory
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.pix.chave.PixChave1StartActivity

class PixChave1StartClickListener(val activity: PixChave1StartActivity, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (variant) {
            // Variant 0 animates constraints between the mainView and scrollView ids, passing a
            // Callback bound to the activity and false.
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.mainView.id,
                    activity.binding.scrollView.id,
                    PixChave1StartActivity.Callback(activity),
                    false
                )
            }
            else -> DialogFactory.showPixKeyOptionsDialog(activity)
        }
    }
}
