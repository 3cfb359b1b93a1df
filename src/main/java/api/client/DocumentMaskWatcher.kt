/*
 * Reformats an EditText as a CPF or CNPJ number while the user types, keeping only digits and
 * reapplying a mask through MaskUtils.
 */
package api.client

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import util.MaskUtils

class DocumentMaskWatcher(private val editText: EditText, private val opcao: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text is left alone, so clearing the field does not trigger reformatting.
        if (s.toString().isNotEmpty()) {
            val clean = String(s.toString().toCharArray()
                .filter { it.isDigit() }
                .toCharArray()
            )
            // CNPJ quando a opção for 3, ou sem opção fixa e com mais de 11 dígitos; senão CPF
            val mask = if (opcao == 3) {
                "##.###.###/####-##"
            } else if (opcao != 2 && clean.length > 11) {
                "##.###.###/####-##"
            }
            else {
                "###.###.###-##"
            }
            val masked = MaskUtils.applyMask(mask, clean)
            // Detaching during setText stops the watcher from re-entering onTextChanged on its own
            // edit; it is reattached afterwards.
            editText.removeTextChangedListener(this)
            editText.setText(masked)
            // The cursor goes to the end of the masked text.
            editText.setSelection(masked.length)
            editText.addTextChangedListener(this)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing
    }
}
