/*
 * Adapts a four-argument lambda to TextWatcher, forwarding only onTextChanged while the before and
 * after hooks do nothing.
 */
package app.accesscontrol

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter(
    private val callback: (CharSequence, Int, Int, Int) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        callback(s!!, start, before, count)
    }
    override fun afterTextChanged(s: Editable?) {}
}
