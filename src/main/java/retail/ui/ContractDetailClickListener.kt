/*
 * Opens RetailContractDetailActivity for one contract, passing the contract serialized by Gson in
 * the "retailContract" extra. Type 0 is used for the confirm button and 1 for the next button.
 * Both branches start the same screen with the same payload.
 */
package retail.ui

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractDetailActivity
import com.google.gson.Gson

internal class ContractDetailClickListener(
    private val type: Int,
    private val contract: RetailContractModel,
    private val adapter: ContractAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The adapter's activity context starts the activity, so no new-task flag is
                // needed.
                val intent = Intent(adapter.context, RetailContractDetailActivity::class.java)
                intent.putExtra("retailContract", Gson().toJson(contract))
                adapter.context.startActivity(intent)
            }

            else -> {
                val intent = Intent(adapter.context, RetailContractDetailActivity::class.java)
                intent.putExtra("retailContract", Gson().toJson(contract))
                adapter.context.startActivity(intent)
            }
        }
    }
}
