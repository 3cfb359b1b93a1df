package app.card.flow

import android.view.View
import android.widget.EditText

/**
 * Key of the card-password keypads: codes 0-5 serve the card password page, 6-11 the forgotten
 * password page. The first five keys of each add their 1-based index to the field (the server
 * reads it against the key map); the sixth deletes the last one.
 */
class RetryableScreen(private val passwordField: EditText?, private val code: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val field = passwordField ?: return
        val key = code % 6
        if (key < 5) {
            field.setText("${field.text}${key + 1}")
        } else {
            field.setText(field.text.toString().dropLast(1))
        }
    }
}
