/*
 * Outlines the agency or the account field with a coloured stroke that shows which one has focus.
 * ACTION_AGENCIA_EDIT targets actionButton and any other code targets confirmButton. Both branches
 * redraw the stroke of the view's background, which must be a GradientDrawable or the cast throws.
 */
package app.pix.listeners

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirContaAgenciaActivity
import android.content.res.Resources

class PixContaAgenciaFocusListener(private val activity: PixTransferirContaAgenciaActivity,
                                   private val action: Int): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (action) {
            ACTION_AGENCIA_EDIT -> {
                val background = (activity.binding.actionButton.background as GradientDrawable)

                if (hasFocus) {
                    // The width is 2 dp converted with the system display density, and toInt
                    // truncates: at density 2.75 the 5.5 px result becomes 5. Focus gets
                    // buttonText, loss of focus colorTimer.
                    background.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(activity, R.color.buttonText))
                } else {
                    background.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(activity, R.color.colorTimer))
                }
            }
            else -> {
                val background = (activity.binding.confirmButton.background as GradientDrawable)

                if (hasFocus) {
                    background.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(activity, R.color.buttonText))
                } else {
                    background.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(activity, R.color.colorTimer))
                }
            }
        }
    }

    companion object {
        const val ACTION_AGENCIA_EDIT = 0
    }
}
