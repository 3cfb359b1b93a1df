/*
 * Watches the CPF field and revalidates the fields on every edit. When a complete CPF appears all
 * at once rather than by typing, it masks the middle and outer digit groups on screen and keeps
 * the full text in userAccessData. beforeTextChanged decides whether the change was typed, and
 * afterTextChanged acts on that decision.
 */
package app.access.ui

import android.widget.EditText

import android.text.Editable
import android.text.TextWatcher
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity

class CpfMaskWatcher(
    private val activity: AcessarContaActivity
) : TextWatcher {
    /**
     * Becomes true once any edit inserts one or two characters, and stays true until a 14-to-11
     * replacement at the start resets it.
     */
    private var userTyped: Boolean = false
    private var updatingText: Boolean = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!updatingText) {
            val isTypingOnEmpty = after in 1..2
            // For example, a formatted CPF "123.456.789-09" (14 chars) replaced from index 0 by
            // its 11 bare digits counts as a refresh, not typing.
            val isIncompleteRefresh = start == 0 && count == 14 && after == 11
            userTyped = userTyped || isTypingOnEmpty
            if (isIncompleteRefresh) {
                userTyped = false
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        if (!updatingText && !editable.isNullOrEmpty()) {
            val text = editable.toString()
            // Text with '*' is the masked form, so validation uses the stored full CPF instead.
            val isHidden = text.contains("*")
            activity.validateFields(
                activity.userAccessData.shownAccountNumber,
                if (isHidden) activity.userAccessData.formattedCPF else text
            )
            // Masks the CPF only when it was set at once rather than typed
            if (!userTyped && activity.validity.second && !isHidden) {
                val digitsOnly = text.filter(Char::isDigit)
                // For "123.456.789-09" the digits 12345678909 become "***.456.***-09". With fewer
                // than 11 digits the regex does not match and the text stays unchanged.
                val formatted = digitsOnly.replaceFirst(
                    "(\\d{3})(\\d{3})(\\d{3})(\\d{2})".toRegex(),
                    "***.$2.***-$4"
                )
                activity.userAccessData = activity.userAccessData.copy(
                    hideCPF = formatted,
                    formattedCPF = text
                )
                // setText fires this watcher again, and the flag stops that nested call from
                // revalidating or masking twice.
                updatingText = true
                (activity.binding.headerBinding as EditText).setText(formatted)
                (activity.binding.headerBinding as EditText).setSelection(formatted.length)
                updatingText = false
            }
        }
    }
}
