/*
 * Outlines the agency field (sideView) when action is 0, or the account field (contentA) for any
 * other action, with a 2dp border that switches colour as focus comes and goes.
 */
package app.transfer.receipt

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.transferencias.TransferenciaContaAgenciaActivity

class AgenciaFocusChangeListener(private val activity: TransferenciaContaAgenciaActivity, private val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focused: Boolean) {
        // Both backgrounds must be GradientDrawable instances, or the cast throws
        // ClassCastException.
        val background = if (action == 0) {
            activity.binding.sideView.background as GradientDrawable
        } else {
            activity.binding.contentA.background as GradientDrawable
        }

        if (focused) {
            // Converts 2dp to pixels with the system density and truncates the result, so a
            // density of 2.75 gives a 5 px stroke.
            background.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(activity, R.color.buttonText))
        } else {
            background.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(activity, R.color.colorTimer))
        }
    }
}
