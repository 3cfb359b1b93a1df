/*
 * Reformats an EditText as a Brazilian real amount on every edit, reading all typed digits as
 * cents, then calls the optional callback.
 */
package api.client

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

class CurrencyTextWatcher(
	val editText: EditText,
	val callback: (() -> Any)?
) : TextWatcher {

	var current = ""

	override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) = Unit

	override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
		if (text.toString() != current) {
			editText.apply {
				// Detached during setText so its own write does not re-enter this method.
				removeTextChangedListener(this@CurrencyTextWatcher)
				// Strips spaces, commas, 'R', '$' and dots: "R$ 12,345" gives "12345", shown as
				// 123.45.
				val string = Pattern.compile("[\\s\\u00a0,R,$,.]").matcher(text).replaceAll("")
				val parsed = if (string.isEmpty()) 0.0 else string.toDouble()
				val locale = Locale("pt", "BR")
				val formatted = NumberFormat.getCurrencyInstance(locale).format((parsed / 100))
				current = formatted
				setText(formatted)
				setSelection(formatted.length)
				addTextChangedListener(this@CurrencyTextWatcher)
			}

			callback?.invoke()
		}
	}

	override fun afterTextChanged(editable: Editable) = Unit
}
