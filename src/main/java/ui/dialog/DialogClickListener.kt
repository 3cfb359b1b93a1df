/*
 * Handles clicks for a CancelarAgendamentoDialog: code 0 replaces it with a
 * CancelarAgendamentoSenhaDialog, and any other code only dismisses it.
 */
package ui.dialog

import android.view.View

internal class DialogClickListener(private val owner: CancelarAgendamentoDialog, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.dismiss()
                // The new dialog gets the owner's title, dismissed, origin and shown values before
                // it is shown.
                val dialog = CancelarAgendamentoSenhaDialog()
                dialog.paymentId = owner.title
                dialog.fromCalendar = owner.dismissed
                dialog.origin = owner.origin
                dialog.fromExtrato = owner.shown
                dialog.show(owner.requireActivity().supportFragmentManager, "")
            }
            else -> owner.dismiss()
        }
    }
}
