/*
 * Reacts to clicks in PasswordPopupDialog by type: 0 dismisses, 1 and 2 keep the two radio buttons
 * opposite each other, and 3 or any other value opens a screen chosen by which button is checked.
 */
package ui.dialog

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import br.com.altelio.contadigital.ui.cartao.AlterarSenhaCartaoActivity
import br.com.altelio.contadigital.ui.cartao.EsqueciSenhaCartaoActivity

class PasswordPopupClickListener(val dialog: PasswordPopupDialog, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                // A RadioButton is checked by its own click before the listener runs, so clicking
                // textView216 unchecks tvRetorno; type 2 does the reverse.
                val binding = dialog.binding
                (binding.tvRetorno as RadioButton).isChecked = !(binding.textView216 as RadioButton).isChecked
            }
            2 -> {
                val checked = !(dialog.binding.tvRetorno as RadioButton).isChecked
                (dialog.binding.textView216 as RadioButton).isChecked = checked
            }
            else -> {
                val intent: Intent
                // A checked textView216 picks EsqueciSenhaCartaoActivity, otherwise
                // AlterarSenhaCartaoActivity; both receive cardId under "id_cartao".
                if ((dialog.binding.textView216 as RadioButton).isChecked) {
                    intent = Intent(dialog.requireContext(),
                        EsqueciSenhaCartaoActivity::class.java)
                } else {
                    intent = Intent(dialog.requireContext(),
                        AlterarSenhaCartaoActivity::class.java)
                }
                intent.putExtra("id_cartao", dialog.cardId)
                dialog.startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}
