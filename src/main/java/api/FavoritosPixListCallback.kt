/*
 * Receives the PIX favourites list and hands it on as a list of the base favourite model. Both
 * failure paths call only errorHandler and skip the base class's handling.
 */
package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.response.FavoritosBaseResponseModel
import br.com.altelio.contadigital.model.response.FavoritosPixResponseModel

class FavoritosPixListCallback(
    private val successHandler: (response: ArrayList<FavoritosBaseResponseModel>) -> Unit,
    private val errorHandler: () -> Unit,
    context: BaseActivity
) : ResponseCallback<ArrayList<FavoritosPixResponseModel>>(context, true, "Carregando...") {

    /**
     * The screen keeps both kinds of favourite in one list of the base model.
     */
    override fun onSuccess(response: ArrayList<FavoritosPixResponseModel>) {
        // The ArrayList copy constructor builds a new list that holds the same element references,
        // typed as the base model, so the response list itself is not handed on.
        successHandler(ArrayList<FavoritosBaseResponseModel>(response))
    }

    override fun showCallFailureDialog(message: String) {
        errorHandler()
    }

    override fun showErrorMessage(message: String) {
        errorHandler()
    }

}
