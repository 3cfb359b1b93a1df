/*
 * Handles clicks on PixSaqueActivity, choosing the action by the index fixed at construction.
 * Index 0 closes the screen. Index 1 copies the typed field into a label, stores it and the amount
 * in pixSaqueTroco, and opens PixSaqueSenha with pixSaqueTroco and consulta as Gson JSON. Index 2
 * toggles the balance display, and every other index asks the activity to update its button state.
 */
package app.pix

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import api.AccountApiClient
import api.client.DeviceUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSenha
import com.google.gson.Gson

class PixSaqueClickListener(private val activity: PixSaqueActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // The first field is hidden and its text shown in fifthIcon, and freeField below
                // is read from that shown copy rather than from the EditText.
                activity.binding.firstInputField.visibility = View.INVISIBLE
                (activity.binding.fifthIcon as TextView).text = (activity.binding.firstInputField as EditText).text
                activity.binding.fifthIcon.visibility = View.VISIBLE
                activity.binding.firstImage.visibility = View.VISIBLE
                DeviceUtils.hideKeyboard(activity)
                activity.pixSaqueTroco.freeField = (activity.binding.fifthIcon as TextView).text.toString()
                // The amount is read only when the code lets the payer set it (modality 1);
                // otherwise cash keeps its earlier value. For example, "12,50" keeps 1250 and
                // stores 12.5.
                if (activity.consulta.modalityChangeWithdrawal == 1L) {
                    // Keeps only the digits of the typed amount and reads them as cents
                    activity.pixSaqueTroco.cash = try { (activity.binding.secondInputField as EditText).text.toString().filter { Character.isDigit(it) }.toDouble() / 100 } catch (e: Exception) { 0.0 }
                }
                val intent = Intent(activity, PixSaqueSenha::class.java)
                // Both objects are serialized only after the updates above, so the next screen
                // receives the new freeField and cash.
                intent.putExtra("pixSaqueTroco", Gson().toJson(activity.pixSaqueTroco))
                intent.putExtra("consulta", Gson().toJson(activity.consulta))
                activity.startActivity(intent)
            }
            2 -> {
                // While the balance label is empty, a click shows the progress bar and fetches the
                // balance into the activity's listeners; otherwise the click clears the label and
                // resets the eye icon.
                if ((activity.binding.fourthIcon as TextView).text == "") {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    AccountApiClient(activity).fetchAccountBalance(PixSaqueActivity.BalanceListener(activity), PixSaqueActivity.BalanceErrorListener(activity))
                } else {
                    (activity.binding.fourthIcon as TextView).text = ""
                    (activity.binding.secondImage as AppCompatImageView).setImageResource(R.mipmap.ic_eye)
                }
            }
            3 -> {
                activity.updateButtonState()
            }
            else -> {
                activity.updateButtonState()
            }
        }
    }
}
