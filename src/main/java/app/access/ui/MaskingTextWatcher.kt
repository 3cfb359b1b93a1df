/*
 * Masks the account field. After each edit it revalidates, and once the account is valid, unmasked
 * and no short insert has been seen, it replaces the first six digits with asterisks in both the
 * stored data and the field. The isEditing flag stops the watcher's own setText from running the
 * masking again.
 */
package app.access.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity

/** TextWatcher para mascarar a entrada de numero de conta **/
class MaskingTextWatcher(private val activity: AcessarContaActivity): TextWatcher {
    private var isEditing = false
    private var beginMask = false
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!isEditing) {
            // Inserting 1 or 2 characters, as typing does, sets the flag, and it stays set; only
            // replacing 10 characters with 10 at the start clears it.
            beginMask = beginMask || (after in 1..2)
            if (start == 0 && count == 10 && after == 10) {
                beginMask = false
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable?) {
        if (!isEditing && !s.isNullOrEmpty()) {
            val text = s.toString()
            val masked = text.contains("*")
            // Masked text holds asterisks, so the stored account number is validated in its place.
            activity.validateFields(
                if (masked) activity.userAccessData.shownAccountNumber else text,
                activity.userAccessData.formattedCPF
            )
            if (!beginMask && activity.validity.first && !masked) {
                // Hide the first six digits
                val strToEdit = text.replaceFirst("(\\d{6})(\\d{${text.length - 6}})".toRegex(), "******\$2")
                activity.userAccessData = activity.userAccessData.copy(hideAccountNumber = strToEdit)
                isEditing = true
                (activity.binding.headerItemsBinding as EditText).apply {
                    setText(strToEdit)
                    setSelection(strToEdit.length)
                }
                isEditing = false
            }
        }
    }
}
