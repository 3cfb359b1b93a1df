/*
 * Editor action listener for the Pix amount screen's two inputs, chosen by action: 0 for the
 * amount field, anything else for the description. On IME_ACTION_DONE it hides the edit field,
 * copies its text into the matching label, shows that label and its edit icon, moves focus to the
 * continue button and hides the keyboard.
 */
package app.pix.listeners

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import api.client.DeviceUtils

class PixValorDataEditorActionListener(
    private val activity: PixTransferirValorDataActivity, val action: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (action) {
            0 -> {
                // Returning true marks the action consumed; any other action id returns false so
                // the editor's default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.binding.etValor.visibility = View.INVISIBLE
                    activity.binding.tvValor.text = activity.binding.etValor.text
                    activity.binding.tvValor.visibility = View.VISIBLE
                    activity.binding.ivEscValor.visibility = View.VISIBLE
                    activity.binding.btContinuar.requestFocus()
                    DeviceUtils.hideKeyboard(activity)

                    // Only the amount branch calls updateContinueButton; finishing the description
                    // leaves the button state as it was.
                    activity.updateContinueButton()
                    true
                } else {
                    false
                }
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.binding.etDescricao.visibility = View.INVISIBLE
                    activity.binding.tvDescricao.text = activity.binding.etDescricao.text
                    activity.binding.tvDescricao.visibility = View.VISIBLE
                    activity.binding.ivEscDescricao.visibility = View.VISIBLE
                    DeviceUtils.hideKeyboard(activity)
                    activity.binding.btContinuar.requestFocus()
                    true
                } else {
                    false
                }
            }
        }
    }
}
