package app.selvira

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Moves the focus to next once field holds length characters (the DDD at 2, the masked number at
 * 10); the last field has no next one.
 */
class AutoAdvanceTextWatcher(
    private val field: EditText,
    private val length: Int,
    private val next: EditText?,
    private val adapter: RechargePagerAdapter
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (field.hasFocus() && field.text.length == length) {
            next?.requestFocus()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
