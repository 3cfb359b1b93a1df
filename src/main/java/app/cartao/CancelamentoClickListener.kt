/*
 * Handles clicks on the card cancellation screen, and both branches do nothing while
 * ApiClient.isLoading is true. Mode 0 opens the cancel-password dialog only when a reason has been
 * selected; otherwise it shows a toast asking for one. Any other mode finishes the activity.
 */
package app.cartao

import android.view.View
import android.widget.Toast
import api.ApiClient
import br.com.altelio.contadigital.ui.cartao.CartaoCancelamentoActivity
import ui.dialog.CardPasswordCancelDialog

class CancelamentoClickListener(
    @JvmField val activity: CartaoCancelamentoActivity,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                    if (!ApiClient.isLoading) {
                        val motivoId = activity.selectedProposito.id
                        // Both conditions must hold, so a reason that has an id but whose
                        // isMarcado is false still gets the toast instead of the dialog.
                        if (motivoId != null && activity.selectedProposito.isMarcado) {
                            CardPasswordCancelDialog().show(activity.supportFragmentManager, "")
                        } else {
                            Toast.makeText(activity, "Selecione uma opção para continuar.", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            else -> {
                if (!ApiClient.isLoading) {
                    activity.finish()
                }
            }
        }
    }
}
