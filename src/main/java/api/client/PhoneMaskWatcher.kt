/*
 * Reformats an EditText as the user types. It chooses one of two masks by whether the text starts
 * with '8' and writes the masked text back with the cursor at the end.
 */
package api.client

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import util.MaskUtils

class PhoneMaskWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val mask = if (s.toString().isNotEmpty() && s.toString()[0] == '8') {
            "###########-# ###########-#\n###########-# ###########-#"
        } else
            "#####.##### #####.######\n#####.###### # ##############"
        val result = MaskUtils.applyMask(mask, s.toString())
        if (result != s.toString()) {
            // Detaching during setText keeps the rewrite from re-entering this method, and
            // comparing first stops the loop once the text already matches.
            editText.removeTextChangedListener(this)
            editText.setText(result)
            editText.setSelection(result.length)
            editText.addTextChangedListener(this)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
