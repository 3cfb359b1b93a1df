/*
 * Shows the hidden form of a document, taken from a description response, in the activity's
 * document text view.
 */
package br.com.altelio.contadigital.ui.favoritos

import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel

class SetDocumentDescriptionAction(
    private val activity: FavoritoCadastrarComChaveActivity
) : (DocumentDescriptionResponseModel?) -> Unit {

    override fun invoke(descriptionResponse: DocumentDescriptionResponseModel?) {
        val descricao = descriptionResponse?.hideDocument
        // A null response or a null hideDocument throws a NullPointerException here.
        activity.binding.documentText.text = descricao!!
    }
}
