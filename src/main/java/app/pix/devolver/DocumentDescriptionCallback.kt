package app.pix.devolver

import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver1StartActivity

class DocumentDescriptionCallback(val activity: PixDevolver1StartActivity) :
    (DocumentDescriptionResponseModel?) -> Unit {
    override fun invoke(model: DocumentDescriptionResponseModel?) {
        // The field is left as is when the model or its hideDocument is null.
        model?.hideDocument?.let { activity.binding.info5Text.setText(it) }
    }
}
