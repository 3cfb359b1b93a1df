/*
 * Stores a fetched address on the pager adapter, clears that page's loading state, then moves
 * forward or finishes.
 */
package app.home2

import android.view.ViewGroup
import br.com.altelio.contadigital.model.response.EnderecoContaModel

class AddressDataHandler(
    val pagerAdapter: AddressEditPagerAdapter,
    val pageView: ViewGroup
) : (EnderecoContaModel) -> Unit {

    override fun invoke(data: EnderecoContaModel) {
        pagerAdapter.address = data
        pagerAdapter.setLoading(pageView, false)
        pagerAdapter.goNextOrFinish()
    }
}
