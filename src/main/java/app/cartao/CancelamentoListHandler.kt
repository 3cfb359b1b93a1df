/*
 * Receives the list of cancellation reasons and clears the loading state. It builds a
 * PropositoAdapter whose callback stores the chosen reason on the activity. It then installs a
 * vertical LinearLayoutManager and that adapter on the screen's RecyclerView.
 */
package app.cartao

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.model.response.PropositoModel
import br.com.altelio.contadigital.ui.cartao.CartaoCancelamentoActivity
import app.card.flow.PropositoAdapter

class CancelamentoListHandler(
    @JvmField val activity: CartaoCancelamentoActivity
) : (ArrayList<PropositoModel>) -> Unit {
    override fun invoke(list: ArrayList<PropositoModel>) {
        activity.setLoading(false)
        val adapter = PropositoAdapter(list, PropositoModelHandler(activity))
        val recyclerView = activity.binding.containerView as RecyclerView
        // The binding's containerView is looked up again by its id; if findViewById finds no view,
        // neither the layout manager nor the adapter is set.
        val view: RecyclerView? = activity.findViewById<RecyclerView>(recyclerView.id)
        view?.let { rv ->
            rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        view?.let { rv ->
            rv.adapter = adapter
        }
    }
}
