/*
 * Handles clicks on the change-withdrawal screen, with one listener instance per button picked by
 * the action code. Code 0 closes the screen, and 1 fixes the message and amount and opens the
 * password screen. Code 2 toggles the balance display, and any other code reloads data.
 */
package app.pix

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import api.AccountApiClient
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSenha
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixTrocoActivity
import com.google.gson.Gson
import api.client.DeviceUtils

class PixTrocoClickListener(
    val activity: PixTrocoActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            // Copies the typed message into the read-only label and shows the edit icon, so the
            // message is now displayed as text.
            1 -> {
                activity.binding.apply {
                    (messageInput as EditText).visibility = View.INVISIBLE
                    (messageText as TextView).text = (messageInput as EditText).text
                    (messageText as TextView).visibility = View.VISIBLE
                    (editMessageIcon as AppCompatImageView).visibility = View.VISIBLE
                    DeviceUtils.hideKeyboard(activity)
                    activity.model.freeField = (messageInput as EditText).text.toString()
                    // The amount field holds cents as digits
                    if (activity.consulta.modalityChangeWithdrawal != null && activity.consulta.modalityChangeWithdrawal!! == 1L)
                        activity.model.cash = (amountInput as EditText).text.toString().filter {
                            it.isDigit()
                        }.toDoubleOrNull()?.div(100) ?: 0.0
                    // The model and the consultation are serialized with Gson into string extras,
                    // so later changes to them here do not reach the next screen.
                    activity.startActivity(
                        Intent(activity, PixSaqueSenha::class.java)
                            .putExtra("pixSaqueTroco", Gson().toJson(activity.model))
                            .putExtra("consulta", Gson().toJson(activity.consulta))
                    )
                }
            }
            2 -> {
                activity.binding.apply {
                    // An empty label counts as hidden, so a click shows the spinner and starts a
                    // balance fetch. A non-empty label is cleared and the eye icon is restored.
                    if ((balanceText as TextView).text == "") {
                        (balanceProgress as ProgressBar).visibility = View.VISIBLE
                        AccountApiClient(activity)
                            .fetchAccountBalance(
                                PixTrocoActivity.SuccessCallback(activity),
                                PixTrocoActivity.ErrorCallback(activity)
                            )
                    } else {
                        (balanceText as TextView).text = ""
                        (balanceVisibilityIcon as AppCompatImageView).setImageResource(R.mipmap.ic_eye)
                    }
                }
            }
            3 -> {
                activity.reloadData()
            }
            else -> {
                activity.reloadData()
            }
        }
    }
}
