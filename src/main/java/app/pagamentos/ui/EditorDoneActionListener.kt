/*
 * Commits an inline edit when the keyboard's Done action fires: mode 0 handles the value field,
 * and any other mode handles the bar code field. Each branch hides the edit and copies its text
 * into the matching display text. It then shows that text and its icon, moves focus to the next
 * field and hides the keyboard through DeviceUtils.
 */
package app.pagamentos.ui

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.binding.ContentPagamentosPasso2Binding
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity
import api.client.DeviceUtils

/**
 * The activity's binding must expose btVerStatus as a ContentPagamentosPasso2Binding, since every
 * branch casts it.
 */
internal class EditorDoneActionListener(private val activity: PagamentosPasso2Activity, private val mode: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                // Other actions fall through to return false.
                // INVISIBLE, not GONE, keeps the edit's layout space.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueEdit.visibility =
                        View.INVISIBLE
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueText.text =
                        (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueEdit.text
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueText.visibility =
                        View.VISIBLE
                    ((activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueIcon as AppCompatImageView).visibility =
                        View.VISIBLE
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).descriptionEdit.requestFocus()
                    DeviceUtils.hideKeyboard(activity)
                    // Returning true marks Done as consumed, so the input method's default
                    // handling does not also run.
                    return true
                }
            }

            else -> {
                // This branch repeats the mode 0 swap for the bar code widgets, except that the
                // keyboard is hidden before focus moves to extraEdit.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).barCodeEdit.visibility =
                        View.INVISIBLE
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).barCodeText.text =
                        (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).barCodeEdit.text
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).barCodeText.visibility =
                        View.VISIBLE
                    ((activity.binding.btVerStatus as ContentPagamentosPasso2Binding).barCodeIcon as AppCompatImageView).visibility =
                        View.VISIBLE
                    DeviceUtils.hideKeyboard(activity)
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).extraEdit.requestFocus()
                    return true
                }
            }
        }
        // false lets the system apply its default behavior for the action.
        return false
    }
}
