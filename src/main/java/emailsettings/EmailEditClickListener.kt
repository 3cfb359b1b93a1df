/*
 * Handles the email edit screen's buttons by the constructor id. Id 0 passes the inner and scroll
 * view ids with a FinishAction to TransitionUtils.animateConstraints. Any other id hides the
 * keyboard and checks the typed text against Android's EMAIL_ADDRESS pattern. It then either shows
 * an error toast, or opens EditarEmailSenhaActivity with the address and finishes this screen.
 */
package emailsettings

import android.content.Intent
import android.util.Patterns
import android.view.View
import android.widget.Toast
import api.client.DeviceUtils
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.email.EditarEmailSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.email.PerfilEditEmailActivity

class EmailEditClickListener(private val activity: PerfilEditEmailActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.innerLayout.id,
                    activity.binding.scrollView.id,
                    PerfilEditEmailActivity.FinishAction(activity),
                    false
                )
            } else -> {
                DeviceUtils.hideKeyboard(activity)
                val isInvalidEmail = !Patterns.EMAIL_ADDRESS.matcher(
                    activity.binding.inputField.text.toString()
                ).matches()
                if (isInvalidEmail) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.alterar_email_erro),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val myIntent = Intent(activity, EditarEmailSenhaActivity::class.java)
                    myIntent.putExtra("email", activity.binding.inputField.text.toString())
                    activity.startActivity(myIntent)
                    activity.finish()
                }
            }
        }
    }

}
