/*
 * Colours the border of one input container on EsqueciSenhaNovaSenhaActivity according to focus:
 * mode 0 handles emailLayout and any other mode handles passwordLayout. Gaining focus sets the
 * stroke to buttonText and losing it sets colorTimer. The width is 2 dp converted with the system
 * display density, so at density 2.75 it is (2 * 2.75).toInt() = 5 px. The background must be a
 * GradientDrawable, or the cast throws.
 */
package app.listeners2

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaNovaSenhaActivity

class ResetPasswordFocusListener(private val activity: EsqueciSenhaNovaSenhaActivity, private val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                if (hasFocus) {
                    (activity.binding.emailLayout.background as GradientDrawable).setStroke(
                        (2 * Resources.getSystem().displayMetrics.density).toInt(),
                        androidx.core.content.ContextCompat.getColor(activity, R.color.buttonText)
                    )
                } else {
                    (activity.binding.emailLayout.background as GradientDrawable).setStroke(
                        (2 * Resources.getSystem().displayMetrics.density).toInt(),
                        androidx.core.content.ContextCompat.getColor(activity, R.color.colorTimer)
                    )
                }
            }
            else -> {
                // Same colours and width as mode 0, so both containers' borders look alike when
                // focused or unfocused.
                if (hasFocus) {
                    (activity.binding.passwordLayout.background as GradientDrawable).setStroke(
                        (2 * Resources.getSystem().displayMetrics.density).toInt(),
                        androidx.core.content.ContextCompat.getColor(activity, R.color.buttonText)
                    )
                } else {
                    (activity.binding.passwordLayout.background as GradientDrawable).setStroke(
                        (2 * Resources.getSystem().displayMetrics.density).toInt(),
                        androidx.core.content.ContextCompat.getColor(activity, R.color.colorTimer)
                    )
                }
            }
        }
    }
}
