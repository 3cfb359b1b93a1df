package app.pix.listeners

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import api.client.DeviceUtils

/**
 * Action 0 handles the value field. Any other action handles the free-text field.
 */
class PixValorDataEditorActionListener(
    private val activity: PixTransferirValorDataActivity, val action: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (action) {
            0 -> {
                // Only the Done action is consumed. Returning false lets other IME actions keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (activity.binding.p as EditText).visibility = View.INVISIBLE
                    // The typed text is copied into the display view before that view is shown.
                    activity.binding.m.text = (activity.binding.p as EditText).text
                    activity.binding.m.visibility = View.VISIBLE
                    (activity.binding.r as AppCompatImageView).visibility = View.VISIBLE
                    activity.binding.n.requestFocus()
                    DeviceUtils.hideKeyboard(activity)

                    // Only the value branch refreshes the continue button, after the new value is
                    // on screen.
                    activity.updateContinueButton()
                    true
                } else {
                    false
                }
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (activity.binding.o as EditText).visibility = View.INVISIBLE
                    activity.binding.i.text = (activity.binding.o as EditText).text
                    activity.binding.i.visibility = View.VISIBLE
                    (activity.binding.q as AppCompatImageView).visibility = View.VISIBLE
                    DeviceUtils.hideKeyboard(activity)
                    // Focus moves after the keyboard is hidden, the reverse of the order in the
                    // value branch.
                    activity.binding.c.requestFocus()
                    true
                } else {
                    false
                }
            }
        }
    }
}
