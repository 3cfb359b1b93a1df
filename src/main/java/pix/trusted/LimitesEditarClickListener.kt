/*
 * Handles clicks on the limit-editing screen, with kind choosing the action. Kind 0 animates the
 * content layout against the scroll view, passing FinishActivityAction and false to
 * TransitionUtils. Kind 1 forwards the click to the header's image view. Any other kind checks the
 * two currency inputs against each other and then either shows a bottom-sheet alert or passes the
 * values, the selected period's limit and the max limits as JSON to
 * PixConfiaveisLimitesEditarSenhaActivity.
 */
package pix.trusted

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import api.client.FormatUtils
import api.client.TransitionUtils
import app.input.DismissDialogClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixProductsEnum
import br.com.altelio.contadigital.enums.TipoConfiaveisPeriodoEnum
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarSenhaActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

class LimitesEditarClickListener(
    private val activity: PixConfiaveisLimitesEditarActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.contentLayout.id,
                    activity.binding.scrollView.id,
                    PixConfiaveisLimitesEditarActivity.FinishActivityAction(activity),
                    false
                )
            }
            // Calls performClick on the header image view, so this click runs whatever listener
            // that icon has.
            1 -> {
                (activity.itensCabecalhoModeloNovoBinding.imageView as ImageView).performClick()
            }
            else -> {
                // The first input holds the period limit and the second the per-transaction limit,
                // matching the order in which LimitsLoadedHandler fills them from
                // maxAccumulatedDay and maxValueTransaction.
                val maxLimitPeriodValue = FormatUtils.parseCurrency(activity.binding.firstDigitInput.text.toString())
                val maxLimitTransactionValue = FormatUtils.parseCurrency(activity.binding.secondDigitInput.text.toString())
                // A single transaction may not exceed the period limit
                if (maxLimitTransactionValue > maxLimitPeriodValue) {
                    // Equal values pass: a period limit of 500 with a transaction limit of 500
                    // opens the next screen, while 600 against 500 shows this alert instead.
                    val dialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
                    val view = activity.layoutInflater.inflate(
                        R.layout.dialog_pix_meuslimites_alert,
                        activity.findViewById<ViewGroup>(R.id.clContainer)
                    )
                    view.findViewById<TextView>(R.id.tvMessage)?.text =
                        activity.getString(R.string.pix_meuslimites_editardialog_text1, "transação")
                    view.findViewById<ImageView>(R.id.ivFechar)?.setOnClickListener(
                        DismissDialogClickListener(dialog, 4)
                    )
                    view.findViewById<Button>(R.id.btCancelar)?.setOnClickListener(
                        DismissDialogClickListener(dialog, 5)
                    )
                    // With cancelable set to false, back press and outside touches do not close
                    // the sheet, so it relies on the close icon and cancel button listeners.
                    dialog.setCancelable(false)
                    dialog.setContentView(view)
                    dialog.show()
                } else {
                    val intent = Intent(activity, PixConfiaveisLimitesEditarSenhaActivity::class.java)
                    // The period and periodoSelecionado extras are added only for day or night;
                    // with any other periodo they are left out, but the remaining extras are still
                    // added.
                    when (activity.periodo) {
                        TipoConfiaveisPeriodoEnum.PERIODO_DIURNO -> {
                            intent.putExtra("period", Gson().toJson(activity.dayLimit))
                            intent.putExtra("periodoSelecionado", TipoConfiaveisPeriodoEnum.PERIODO_DIURNO)
                        }
                        TipoConfiaveisPeriodoEnum.PERIODO_NOTURNO -> {
                            intent.putExtra("period", Gson().toJson(activity.nightLimit))
                            intent.putExtra("periodoSelecionado", TipoConfiaveisPeriodoEnum.PERIODO_NOTURNO)
                        }
                        else -> Unit
                    }
                    intent.putExtra("product", PixProductsEnum.CTC.value)
                    // When no max limit was matched, maxLimits is null and Gson writes the text
                    // "null" into this extra.
                    intent.putExtra("maxLimits", Gson().toJson(activity.maxLimits))
                    intent.putExtra("maxLimitPeriodValue", maxLimitPeriodValue)
                    intent.putExtra("maxLimitTransactionValue", maxLimitTransactionValue)
                    // The edit screen is finished before the next screen starts, so it does not
                    // remain in the back stack.
                    activity.finish()
                    activity.startActivity(intent)
                }
            }
        }
    }
}
