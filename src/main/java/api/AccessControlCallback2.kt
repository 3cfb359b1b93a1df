/*
 * Passes a successful list of AccessControlResponseModel to successHandler; on a call failure it
 * calls errorHandler when one was given and otherwise leaves the base class's failure dialog to
 * run.
 */
package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.response.AccessControlResponseModel

class AccessControlCallback2(
    private val successHandler: (response: ArrayList<AccessControlResponseModel>) -> Unit,
    private val errorHandler: (() -> Unit)?,
    context: BaseActivity
) : ResponseCallback<ArrayList<AccessControlResponseModel>>(context, true, "Carregando...") {

    override fun onSuccess(response: ArrayList<AccessControlResponseModel>) {
        successHandler(response as ArrayList<AccessControlResponseModel>)
    }

    override fun showCallFailureDialog(message: String) {
        // invoke() returns Unit, which is never null, so the base dialog runs only when
        // errorHandler itself is null.
        errorHandler?.invoke()
                 ?: super.showCallFailureDialog(message)
    }

}
