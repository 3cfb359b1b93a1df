/*
 * Handles UnlockCardDialog clicks: code 0 asks the host activity to confirm the unlock, any other
 * code opens the chat through AccountHelper, and both then dismiss.
 */
package ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import api.client.AccountHelper
import br.com.altelio.contadigital.ui.cartao.DesbloqueioCartaoActivity

class UnlockCardClickListener(val fragment: UnlockCardDialog, private val v:Int) :View.OnClickListener{

    override fun onClick(v: View) {
        when(this.v){
            0 -> {
                (fragment.requireActivity() as DesbloqueioCartaoActivity).confirmUnlock()
                fragment.dismiss()
            }
            else -> {
                (fragment.requireActivity() as AppCompatActivity).apply {
                    AccountHelper(this).openChat()
                }
                fragment.dismiss()
            }
        }
    }
}
