/*
 * Checks the phone field as the user types and switches its background, the error text and the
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

class PhoneTextWatcher(private val activity: PerfilEditTelefoneActivity,private val host: PerfilEditTelefoneActivity) : TextWatcher {
    /**
     * Function to override checking if finished edition to proceed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A full masked number such as (11) 91234-5678 has exactly 15 characters. Any other
        // length, shorter or longer, shows the error and disables the button.
        if (activity.binding.content.phoneInput.text.length == 15) {
            activity.binding.content.phoneInput.setBackgroundResource(R.drawable.rounded_input_blue)
            activity.binding.content.errorText.visibility = View.INVISIBLE
            activity.setButtonEnabled(true)
            DeviceUtils.hideKeyboard(host)
        }
        else {
            activity.binding.content.phoneInput.setBackgroundResource(R.drawable.rounded_input_error)
            activity.binding.content.errorText.visibility = View.VISIBLE
            activity.setButtonEnabled(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
    }

}
