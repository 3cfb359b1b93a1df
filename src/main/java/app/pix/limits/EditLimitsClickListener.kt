/*
 * Handles clicks on the limit-editing screen, choosing behaviour by the action code fixed at
 * construction. Code 0 animates constraints between the content layout and the scroll view, and
 * code 1 forwards the click to the header image view. Any other code validates the two entered
 * amounts. When the per-transaction amount exceeds the daily amount, a non-cancelable bottom sheet
 * alert is shown. Otherwise both amounts, plus the activity's dayLimit and maxLimit as JSON, are
 * passed to PixMeusLimitesEditarSenhaActivity, which replaces this activity.
 */
package app.pix.limits

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import api.client.TransitionUtils
import api.client.FormatUtils.parseCurrency
import app.input.DismissDialogClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarSenhaActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

/**
 * Click listener for the edit limits activity. Handles various actions such as starting a view
 * transition, navigating back, or proceeding with the limit changes.
 */
class EditLimitsClickListener(private val activity: PixMeusLimitesEditarActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> TransitionUtils.animateConstraints(
                activity,
                activity.binding.contentLayout.id,
                activity.binding.scrollView.id,
                PixMeusLimitesEditarActivity.OnTransitionEnd(activity),
                false
            )
            1 -> (activity.headerBinding().imageView as ImageView).performClick()
            else -> {
                // Both amounts are parsed from the formatted currency text in the inputs, so the
                // comparison below works on numbers, not strings.
                val dailyLimit = parseCurrency(activity.binding.firstDigitInput.text.toString())
                val transactionLimit =
                    parseCurrency(activity.binding.secondDigitInput.text.toString())

                // For example, a daily amount of 1000 with a transaction amount of 1500 shows the
                // alert, while equal amounts pass through to the password screen.
                if (transactionLimit > dailyLimit) {
                    val dialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
                    val dialogLayout =
                        activity.layoutInflater.inflate(
                            R.layout.dialog_pix_meuslimites_alert,
                            activity.findViewById(R.id.clContainer)
                        )
                    val description: TextView =
                        dialogLayout.findViewById(R.id.tvMessage)
                    description.text =
                        activity.getString(R.string.pix_meuslimites_editardialog_text1, "transação")
                    dialogLayout.findViewById<ImageView>(R.id.ivFechar)
                        .setOnClickListener(DismissDialogClickListener(dialog, 7))
                    dialogLayout.findViewById<Button>(R.id.btOption2)
                        .setOnClickListener(DismissDialogClickListener(dialog, 8))
                    // With cancel disabled, back presses and outside taps do not close the sheet;
                    // only the two listeners wired above dismiss it.
                    dialog.setCancelable(false)
                    dialog.setContentView(dialogLayout)
                    dialog.show()
                } else {
                    val intent =
                        Intent(activity, PixMeusLimitesEditarSenhaActivity::class.java).apply {
                            // Gson turns the limit objects into JSON strings so they can travel as
                            // plain string extras; a null object becomes the string "null".
                            putExtra("period", Gson().toJson(activity.dayLimit))
                            putExtra("maxLimits", Gson().toJson(activity.maxLimit))
                            putExtra("maxLimitPeriodValue", dailyLimit)
                            putExtra("maxLimitTransactionValue", transactionLimit)
                        }
                    // Finishing before starting the next screen removes the editing screen from
                    // the back stack, so leaving the password screen does not return here.
                    activity.finish()
                    activity.startActivity(intent)
                }
            }
        }
    }
}
