package api.client

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

/**
 * Shows the check icon beside a mobile number field once it holds a whole number: 11 digits
 * (DDD and nine digits), e.g. "(11) 91234-5678".
 */
class PhoneCheckWatcher(private val field: EditText, private val check: ImageView?) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        check?.visibility = if (field.text.toString().filter { it.isDigit() }.length == 11) View.VISIBLE else View.INVISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
