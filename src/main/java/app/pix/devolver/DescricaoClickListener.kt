/*
 * Handles clicks on the refund description screen by action code. Code 0 plays the exit animation
 * with DescriptionCloseAction, and any other value hands the typed text back to the screen that
 * opened it.
 */
package app.pix.devolver

import android.app.Activity
import android.content.Intent
import android.view.View
import api.client.DeviceUtils
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver3DescricaoActivity

class DescricaoClickListener(
    val activity: PixDevolver3DescricaoActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Fecha tela (acção: animação de saída)
            0 -> TransitionUtils.animateConstraints(
                activity, activity.binding.scrollView4.id,
                activity.binding.nestedScrollView4.id,
                PixDevolver3DescricaoActivity.DescriptionCloseAction(activity),
                false
            )
            // Traz texto da tela.
            else -> {
                val returnIntent = Intent()
                // Uses the key "descricao", the same key StartActivityClickListener uses to send
                // the current text into this screen.
                returnIntent.putExtra("descricao", activity.binding.tvEditText4.text.toString())
                // RESULT_OK with this intent answers the request code 42 that
                // StartActivityClickListener used to start this screen.
                activity.setResult(Activity.RESULT_OK, returnIntent)
                DeviceUtils.hideKeyboard(activity)
                activity.finish()
            }
        }
    }
}
