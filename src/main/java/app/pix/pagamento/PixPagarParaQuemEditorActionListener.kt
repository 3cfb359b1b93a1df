/*
 * Finishes inline editing on the pay-to screen. When the keyboard's done action arrives, it copies
 * the edit field's text back to its label, hides the field, restores the edit icon, moves focus to
 * a neutral view and hides the keyboard. actionId 0 handles the value field, and any other value
 * handles the description.
 */
package app.pix.pagamento

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import br.com.altelio.contadigital.ui.pix.pagamento.PixPagarParaQuemActivity

import api.client.DeviceUtils

class PixPagarParaQuemEditorActionListener(private val activity: PixPagarParaQuemActivity, private val actionId: Int) :
    TextView.OnEditorActionListener {
    /**
     * Returns true only for the done action, which consumes it. Any other action returns false, so
     * the default handling still runs.
     */
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        when (actionId) {
            0 -> {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    activity.binding.etValor.visibility = View.INVISIBLE
                    activity.binding.tvValor.text = activity.binding.etValor.text
                    activity.binding.tvValor.visibility = View.VISIBLE
                    activity.binding.ivEditarValor.visibility = View.VISIBLE
                    // Moving focus to focusView keeps the now hidden edit field from holding
                    // focus.
                    activity.binding.focusView.requestFocus()
                    DeviceUtils.hideKeyboard(activity)
                    return true
                }
                return false
            }
            else -> {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    activity.binding.etDescricao.visibility = View.INVISIBLE
                    activity.binding.tvDescricao.text = activity.binding.etDescricao.text
                    activity.binding.tvDescricao.visibility = View.VISIBLE
                    activity.binding.ivEditarDescricao.visibility = View.VISIBLE
                    activity.binding.focusView.requestFocus()
                    DeviceUtils.hideKeyboard(activity)
                    return true
                }
                return false
            }
        }
    }
}
