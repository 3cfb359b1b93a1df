/*
 * Stores the fee response on the activity and fills two vertical lists from it, with quantities in
 * labelSix and values in labelFive. It then posts TarifasRunnable to the action button to play the
 * transition.
 */
package tarifas.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import app.tarifas.TarifaAdapter
import app.tarifas.TarifaQuantAdapter
import br.com.altelio.contadigital.model.response.TarifaResponseModel
import br.com.altelio.contadigital.ui.tarifas.TarifasActivity

class TarifasResultHandler(private val activity: TarifasActivity) : (TarifaResponseModel) -> Unit {

    override fun invoke(result: TarifaResponseModel) {
        // Assigned first because both adapters read their lists back from activity.tarifas.
        activity.tarifas = result

        activity.binding.labelSix.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        activity.binding.labelSix.adapter = TarifaQuantAdapter(activity.tarifas.feesQuants)

        activity.binding.labelFive.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        activity.binding.labelFive.adapter = TarifaAdapter(activity.tarifas.feesValues)

        activity.binding.actionButton.post(TarifasRunnable(activity))
    }
}
