/*
 * Closes the given dialog and then launches RetailContractActivity from the home activity, so the
 * dialog is already gone when the user comes back.
 */
package app.home.listeners

import android.app.Dialog
import android.content.Intent
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

class OpenRetailContractAction(
    private val dialog: Dialog,
    private val activity: HomeLogadoActivity
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.startActivity(Intent(activity, RetailContractActivity::class.java))
    }
}
