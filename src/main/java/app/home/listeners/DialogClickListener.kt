/*
 * Handles a click inside a Home dialog in one of two ways, chosen by the integer action. Each
 * secondary constructor fixes that action by its argument order. Action 0 opens a confirmation
 * modal wired to KeepGoingAction and then dismisses the current dialog. Any other value dismisses
 * the dialog and opens RetailContractActivity.
 */
package app.home.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.dialog.DialogHelper
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

/**
 * Custom [View.OnClickListener] class to handle click on elements in dialogs on Home pages.
 */
class DialogClickListener(private val action: Int, private val dialog: Dialog, private val homeLogadoActivity: HomeLogadoActivity) : View.OnClickListener {

    /**
     * Dialog-first argument order fixes action 1, which takes the direct retail contract path.
     */
    constructor(dialog: Dialog, homeLogadoActivity: HomeLogadoActivity) : this(1, dialog, homeLogadoActivity)
    /**
     * Activity-first argument order fixes action 0, which takes the confirmation path.
     */
    constructor(homeLogadoActivity: HomeLogadoActivity, dialog: Dialog) : this(0, dialog, homeLogadoActivity)

    override fun onClick(sender: View?) {
        when (action) {
            0 -> {
                // The modal takes "nao" and "sim" as its two button labels and receives a
                // KeepGoingAction built from this same dialog and activity.
                DialogHelper.showModalDialog(homeLogadoActivity, homeLogadoActivity.getString(R.string.daa_title), R.string.bottom_sheet_confirm_credit_keep_going_message, homeLogadoActivity.getString(R.string.nao), homeLogadoActivity.getString(R.string.sim), KeepGoingAction(dialog, homeLogadoActivity))
                // Dismissal comes after the modal is shown, so the modal replaces this dialog.
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                homeLogadoActivity.startActivity(Intent(homeLogadoActivity, RetailContractActivity::class.java))
            }
        }
    }
}
