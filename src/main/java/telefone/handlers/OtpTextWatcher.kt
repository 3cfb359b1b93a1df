/*
 * Checks the SMS code field as the user types and switches its background, the error text and the
 * main button between a ready state and an error state. Only the length is checked, and the other
 * two watcher methods do nothing.
 */
package telefone.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.telefone.PerfilEditTelefoneActivity
import api.client.DeviceUtils

class OtpTextWatcher(private val activity: PerfilEditTelefoneActivity,private val host: PerfilEditTelefoneActivity) : TextWatcher {
    /**
     * Function to override checking if finished edition to proceed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the field itself rather than s. Exactly 6 characters counts as complete, so 5 or 7
        // both show the error and disable the button, and only a complete code hides the keyboard.
        if (activity.binding.content.codeInput.text.length == 6) {
            activity.binding.content.codeInput.setBackgroundResource(R.drawable.rounded_input_blue)
            activity.binding.content.errorText.visibility = View.INVISIBLE
            activity.setButtonEnabled(true)
            DeviceUtils.hideKeyboard(host)
        }
        else {
            activity.binding.content.codeInput.setBackgroundResource(R.drawable.rounded_input_error)
            activity.binding.content.errorText.visibility = View.VISIBLE
            activity.setButtonEnabled(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
    }

}
