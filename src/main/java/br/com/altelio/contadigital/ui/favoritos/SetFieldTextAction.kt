/*
 * Shows the stored document text, masked by FormatUtils, in the activity's document text view.
 */
package br.com.altelio.contadigital.ui.favoritos

import api.client.FormatUtils

class SetFieldTextAction(
    private val activity: FavoritoCadastrarComChaveActivity,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        activity.binding.documentText.text = FormatUtils.maskDocument(text)
    }
}
