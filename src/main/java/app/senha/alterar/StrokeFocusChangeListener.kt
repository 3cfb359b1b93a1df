/*
 * Recolors the outline of one of two input boxes on the new-password screen as its focus changes.
 * Code 0 targets emailLayout and any other code targets passwordLayout. Gaining focus gives a
 * buttonText stroke and losing it gives a colorTimer stroke, both two density-independent pixels
 * wide.
 */
package app.senha.alterar

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity


class StrokeFocusChangeListener(
        private val activity: AlterarSenhaNovaSenhaActivity, private val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (action) {
            0 -> {
                // The cast requires the box's background to be a GradientDrawable, and setStroke
                // changes that drawable directly.
                val gradientDrawable =
                    activity.binding.emailLayout.background as GradientDrawable
                if (hasFocus) {
                    // The width is 2 times the system display density, truncated by toInt; for
                    // example, density 2.75 gives 5.5, so the stroke is 5 pixels.
                    gradientDrawable.setStroke(
                        (2 * Resources.getSystem().displayMetrics.density).toInt(),
                        androidx.core.content.ContextCompat.getColor(activity, R.color.buttonText)
                    )
                } else {
                    gradientDrawable.setStroke(
                        (2 * Resources.getSystem().displayMetrics.density).toInt(),
                        androidx.core.content.ContextCompat.getColor(activity, R.color.colorTimer)
                    )
                }
            }
            else -> {
                val gradientDrawable2 =
                    activity.binding.passwordLayout.background as GradientDrawable
                if (hasFocus) {
                    gradientDrawable2.setStroke(
                        (2 * Resources.getSystem().displayMetrics.density).toInt(),
                        androidx.core.content.ContextCompat.getColor(activity, R.color.buttonText)
                    )
                } else {
                    gradientDrawable2.setStroke(
                        (2 * Resources.getSystem().displayMetrics.density).toInt(),
                        androidx.core.content.ContextCompat.getColor(activity, R.color.colorTimer)
                    )
                }
            }
        }
    }
}
