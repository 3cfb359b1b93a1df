/*
 * Handles clicks on PixSaqueSemValorActivity by the index fixed at construction: 0 closes the
 * screen, 1 reads the typed amount into pixSaqueTroco and opens PixSaqueSenha with it as Gson
 * JSON, and any other index toggles the balance in labelFive.
 */
package app.pix

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import api.AccountApiClient
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSemValorActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSenha
import com.google.gson.Gson

class PixSaqueSemValorClickListener(private val activity: PixSaqueSemValorActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Keeps only the digits of the typed amount and reads them as cents
                activity.pixSaqueTroco.cash = try { (activity.binding.secondaryButton as EditText).text.toString().filter { Character.isDigit(it) }.toDouble() / 100 } catch (e: Exception) { 0.0 }
                // The amount is sent on without a check here, even the 0.0 from the catch; for
                // example "R$ 7,05" keeps 705 and stores 7.05.
                val intent = Intent(activity, PixSaqueSenha::class.java)
                intent.putExtra("pixSaqueTroco", Gson().toJson(activity.pixSaqueTroco))
                activity.startActivity(intent)
            }
            else -> {
                // With labelFive empty, footerView is shown and the balance is fetched into the
                // activity's listeners; otherwise labelFive is cleared and mainView gets the eye
                // icon back.
                if ((activity.binding.labelFive as TextView).text == "") {
                    activity.binding.footerView.visibility = View.VISIBLE
                    AccountApiClient(activity).fetchAccountBalance(PixSaqueSemValorActivity.BalanceListener(activity), PixSaqueSemValorActivity.BalanceErrorListener(activity))
                } else {
                    (activity.binding.labelFive as TextView).text = ""
                    (activity.binding.mainView as AppCompatImageView).setImageResource(R.mipmap.ic_eye)
                }
            }
        }
    }
}
