/*
 * Watches an edit field and, on each text change, calls
 * PixTransferirComChaveParaQuemActivity.onKeyChanged for the stored activity, ignoring the text,
 * positions and counts it receives.
 */
package app.pix.listeners

import android.text.Editable
import android.text.TextWatcher
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity

class PixChaveKeyTextWatcherAlt(private val activity: PixTransferirComChaveParaQuemActivity) :
    TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        PixTransferirComChaveParaQuemActivity.onKeyChanged(activity)
    }
}
