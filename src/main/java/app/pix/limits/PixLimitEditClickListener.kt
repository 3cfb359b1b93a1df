/*
 * Routes clicks on the night-limit edit screen by the id fixed at construction, not by the clicked
 * view, so v is ignored. Id 0 hands the root and scroll view ids with a FinishAction to
 * TransitionUtils.animateConstraints, and id 1 replays the click on the header image view.
 */
package app.pix.limits

import android.content.Intent
import android.view.View
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeuLimiteNoturnoSenhaActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimiteNoturnoEditarActivity

class PixLimitEditClickListener(private val activity: PixMeusLimiteNoturnoEditarActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.rootLayout.id,
                    activity.binding.limitsScrollView.id,
                    PixMeusLimiteNoturnoEditarActivity.FinishAction(activity), false
                )
            }
            1 -> {
                activity.headerBinding().imageView.performClick()
            }
            else -> {
                val myIntent = Intent(activity, PixMeuLimiteNoturnoSenhaActivity::class.java)
                // Any other id opens the password screen with the chosen hour. It sends "22"
                // whenever rb20Horas is unchecked, including when neither button is checked.
                if (activity.binding.rb20Horas.isChecked) {
                    myIntent.putExtra("escolha", "20")
                } else {
                    myIntent.putExtra("escolha", "22")
                }
                activity.startActivity(myIntent)
            }
        }
    }
}
