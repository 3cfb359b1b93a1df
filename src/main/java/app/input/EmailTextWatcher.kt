/*
 * Checks an e-mail field on the Pix key data activity after every text change and shows the result
 * in that activity's UI. It reads the text from the activity's binding rather than from the
 * callback arguments and matches it against the platform e-mail pattern. It then updates the hint
 * view, the field background and the activity's validity flag together.
 */
package app.input

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity

class EmailTextWatcher(val activity: PixChave2DadosActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Both binding views are cast, so controlsView must be an EditText and hintView a
        // TextView, or a ClassCastException is thrown.
        val email = (activity.binding.controlsView as EditText).text.toString()
        
        // An empty field does not match the pattern, so it gets the error hint and is marked
        // invalid.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            (activity.binding.hintView as TextView).visibility = View.GONE
            (activity.binding.hintView as TextView).text = ""
            (activity.binding.controlsView as EditText).background = 
                activity.getDrawable(R.drawable.rounded_input_sucess)
            activity.setEmailValid(true)
        } else {
            (activity.binding.hintView as TextView).visibility = View.VISIBLE
            (activity.binding.hintView as TextView).text = "E-mail inválido"
            (activity.binding.controlsView as EditText).background = 
                activity.getDrawable(R.drawable.rounded_input_error)
            activity.setEmailValid(false)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // No-op
    }
}
