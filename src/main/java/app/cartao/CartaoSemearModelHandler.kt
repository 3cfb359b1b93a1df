/*
 * Receives the card lookup result. A non-null model replaces the activity's cardModel, a null one
 * keeps the previous value, and the status view is refreshed in both cases.
 */
package app.cartao

import br.com.altelio.contadigital.model.response.CartaoResponseModel
import br.com.altelio.contadigital.ui.cartao.CartaoSemearActivity

class CartaoSemearModelHandler(
    @JvmField val activity: CartaoSemearActivity
) : (CartaoResponseModel?) -> Unit {
    override fun invoke(model: CartaoResponseModel?) {
        if (model != null) {
            activity.cardModel = model
        }
        activity.updateCardStatusView()
    }
}
