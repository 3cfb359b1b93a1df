/*
 * Checks a phone number as it is typed and shows the result on the activity through the hint, the
 * input background and setFieldValid.
 */
package app.input

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity

class PixChave2PhoneWatcher(val activity: PixChave2DadosActivity) : TextWatcher {
    override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
        // The check reads controlsView, not the callback argument. Input is valid only with
        // exactly 11 digits that are not all zero: "(11) 98765-4321" passes, while "1234" or empty
        // text fails.
        if (activity.binding.controlsView.text.toString().filter { it.isDigit() }.length == 11 && activity.binding.controlsView.text.toString().filter { it.isDigit() } != "00000000000") {
            activity.binding.hintView.visibility = View.GONE
            activity.binding.hintView.text = ""
            activity.binding.controlsView.background = activity.getDrawable(R.drawable.rounded_input_sucess)
            activity.setFieldValid(true)
        } else {
            // Any failing input shows the hint "Celular inválido", switches to the error
            // background and reports the field as invalid through setFieldValid(false).
            activity.binding.hintView.visibility = View.VISIBLE
            activity.binding.hintView.text = "Celular inválido"
            activity.binding.controlsView.background = activity.getDrawable(R.drawable.rounded_input_error)
            activity.setFieldValid(false)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

}
