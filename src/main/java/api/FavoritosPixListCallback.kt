package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.response.FavoritosPixResponseModel

class FavoritosPixListCallback(
    private val successHandler: (response: ArrayList<FavoritosPixResponseModel>) -> Unit,
    private val errorHandler: () -> Unit,
    context: BaseActivity
) : ResponseCallback<Any>(context, true, "Carregando...") {

    override fun onSuccess(response: Any) {
        @Suppress("UNCHECKED_CAST")
        successHandler(response as ArrayList<FavoritosPixResponseModel>)
    }

    /**
     * Both kinds of failure skip the base dialogs and just call errorHandler. The message text is
     * dropped.
     */
    override fun showCallFailureDialog(message: String) {
        errorHandler()
    }

    override fun showErrorMessage(message: String) {
        errorHandler()
    }

}
