/*
 * Rewrites an EditText's digits into a pattern on each edit, then calls the optional callback.
 */
package api.client

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskTextWatcher(
	val mask: String,
	val userInput: EditText,
	val callback: (() -> Any)?
) : TextWatcher {

	override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) = Unit

	override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
		// A value hidden with '*' (the login's CPF) is shown as it is.
		if (text.contains('*')) return
		val userText = text.toString().filter { it.isDigit() }
		var appliedMask = ""

		var offset = 0

		// '#' and '0' take the next digit; other characters are copied as is. With mask "###.###"
		// and input "1234", reading past the last digit throws and stops the loop at "123.4".
		for (char in mask) {
			if (char != '#' && char != '0' && userText.isNotEmpty()) {
				appliedMask += char
			} else {
				try {
					if (char == '0' && !userText[offset].isDigit()) {
						offset++
						continue
					}
					appliedMask += userText[offset]
					offset++
				} catch (Exception: Exception) {
					break
				}
			}
		}

		// Literals copied after the last digit are dropped, so "123" yields "123" rather than
		// "123.".
		while (appliedMask.isNotEmpty() && !appliedMask.last().isDigit()) {
			appliedMask = appliedMask.dropLast(1)
		}

		userInput.apply {
			removeTextChangedListener(this@MaskTextWatcher)
			setText(appliedMask)
			setSelection(appliedMask.length)
			addTextChangedListener(this@MaskTextWatcher)
		}


		callback?.invoke()
	}

	override fun afterTextChanged(p0: Editable) = Unit
}
