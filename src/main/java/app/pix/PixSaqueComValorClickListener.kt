/*
 * Handles clicks on PixSaqueComValorActivity by the index fixed at construction: 0 closes the
 * screen, 1 opens PixSaqueSenha with pixSaqueTroco as Gson JSON, and any other index toggles the
 * balance shown in labelSix.
 */
package app.pix

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import api.AccountApiClient
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComValorActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSenha
import com.google.gson.Gson

class PixSaqueComValorClickListener(private val activity: PixSaqueComValorActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val intent = Intent(activity, PixSaqueSenha::class.java)
                // Only pixSaqueTroco is sent, with its amount as already set; unlike
                // PixSaqueClickListener, no consulta extra is added.
                intent.putExtra("pixSaqueTroco", Gson().toJson(activity.pixSaqueTroco))
                activity.startActivity(intent)
            }
            else -> {
                // With labelSix empty, mainView is made visible and the balance is fetched;
                // otherwise labelSix is cleared and secondaryButton gets the eye icon back.
                if ((activity.binding.labelSix as TextView).text == "") {
                    activity.binding.mainView.visibility = View.VISIBLE
                    AccountApiClient(activity).fetchAccountBalance(PixSaqueComValorActivity.BalanceListener(activity), PixSaqueComValorActivity.BalanceErrorListener(activity))
                } else {
                    (activity.binding.labelSix as TextView).text = ""
                    (activity.binding.secondaryButton as AppCompatImageView).setImageResource(R.mipmap.ic_eye)
                }
            }
        }
    }
}
