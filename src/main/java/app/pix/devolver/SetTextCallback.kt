/*
 * Fills the start screen's info5Text field with the given text after FormatUtils.maskDocument has
 * masked it.
 */
package app.pix.devolver

import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver1StartActivity
import api.client.FormatUtils

class SetTextCallback(val activity: PixDevolver1StartActivity, val text: String) :
    () -> Unit {
    override fun invoke() {
        activity.binding.info5Text.setText(FormatUtils.maskDocument(text))
    }
}
