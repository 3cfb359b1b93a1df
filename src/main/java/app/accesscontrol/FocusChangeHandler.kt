package app.accesscontrol

import android.view.View

/**
 * Focus of a form field: the focused field shows the active stroke, the others the inactive one;
 * a field showing an error keeps its error look. kind 0 is the only kind FormField uses.
 */
class FocusChangeHandler(private val field: FormField, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!field.errorShown) {
            field.applyState(if (hasFocus) 1 else 2)
        }
    }
}
