/*
 * Casts incoming data to LeadModel and hands it to the activity's onLeadSelected; any other type
 * throws ClassCastException.
 */
package app.ui.listeners

import br.com.altelio.contadigital.model.LeadModel
import br.com.altelio.contadigital.ui.SandBoxActivity

internal class LeadSelectionHandler(
    private val activity: SandBoxActivity
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val lead = data as LeadModel
        activity.onLeadSelected(lead)
    }
}
