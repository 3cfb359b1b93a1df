/*
 * Selection callback for the cancellation reason list: it stores the given reason as the
 * activity's selectedProposito, which the confirm button checks later.
 */
package app.cartao

import br.com.altelio.contadigital.model.response.PropositoModel
import br.com.altelio.contadigital.ui.cartao.CartaoCancelamentoActivity

class PropositoModelHandler(
    @JvmField val activity: CartaoCancelamentoActivity
) : (PropositoModel) -> Unit {
    override fun invoke(model: PropositoModel) {
        activity.selectedProposito = model
    }
}
