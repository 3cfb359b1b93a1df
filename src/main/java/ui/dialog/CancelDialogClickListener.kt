/*
 * Handles clicks in CancelCardDialog by type: 0 starts CartaoCancelamentoActivity with the
 * dialog's cardId under "id_cartao" and then dismisses, and any other value only dismisses.
 */
package ui.dialog

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.ui.cartao.CartaoCancelamentoActivity

class CancelDialogClickListener(val dialog: CancelCardDialog, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val intent = Intent(dialog.requireContext(), CartaoCancelamentoActivity::class.java)
                intent.putExtra("id_cartao", dialog.cardId)
                dialog.startActivity(intent)
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
