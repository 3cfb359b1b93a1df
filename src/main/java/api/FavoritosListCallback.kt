/*
 * Delivers the favourites list to successHandler. Both failure paths call errorHandler without
 * calling super, so the base class's dialog and message handling for them is skipped.
 */
package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.response.FavoritosResponseModel

class FavoritosListCallback(
    private val successHandler: (response: ArrayList<FavoritosResponseModel>) -> Unit,
    private val errorHandler: () -> Unit,
    context: BaseActivity
) : ResponseCallback<ArrayList<FavoritosResponseModel>>(context, true, "Carregando...") {

    override fun onSuccess(response: ArrayList<FavoritosResponseModel>) {
        successHandler(response)
    }

    override fun showCallFailureDialog(message: String) {
        errorHandler()
    }

    override fun showErrorMessage(message: String) {
        errorHandler()
    }

}
