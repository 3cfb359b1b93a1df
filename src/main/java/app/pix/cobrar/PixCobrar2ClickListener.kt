/*
 * Handles clicks on the amount screen, with one listener class serving several buttons through the
 * clickAction code. Code 0 calls TransitionUtils.animateConstraints and then runs
 * FinishQualValorActivityAction. Code 1 stores the typed amount in the shared mModelo and code 2
 * clears it, and both send mModelo as JSON to PixCobrar3InfoRecebedorActivity. Any other code
 * opens the Pix charge dialog.
 */
package app.pix.cobrar

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar2QualValorActivity
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar2QualValorActivity.FinishQualValorActivityAction
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar3InfoRecebedorActivity
import com.google.gson.Gson
import api.client.DialogFactory
import api.client.TransitionUtils
import java.text.NumberFormat
import java.util.Locale

class PixCobrar2ClickListener(
    private val activity: PixCobrar2QualValorActivity,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (clickAction) {

            0 -> {

                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.contentLayout.id,
                    activity.binding.scrollView.id,
                    FinishQualValorActivityAction(activity),
                    false
                )
            }

            // custom value
            1 -> {

                val value = activity.binding.inputText.text.toString()
                // An unparsable amount falls back to zero
                val number: Number = try {
                    // The pt-BR currency format expects the currency symbol, '.' between thousands
                    // and ',' before the cents; text it cannot read throws ParseException and
                    // lands in the catch.
                    NumberFormat.getCurrencyInstance(Locale("pt", "BR")).parse(value)
                } catch (e: Exception) {
                    0.0
                }
                val floatValue = number.toDouble()

                activity.mModelo.setValue(floatValue)

                val intent = Intent(activity, PixCobrar3InfoRecebedorActivity::class.java)
                intent.putExtra("modelo", Gson().toJson(activity.mModelo))
                activity.startActivity(intent)
            }

            // undefined value
            2 -> {

                val intent = Intent(activity, PixCobrar3InfoRecebedorActivity::class.java)
                // Clearing the value drops any amount that an earlier tap of the custom-value
                // button left in mModelo.
                activity.mModelo.setValue(null)

                intent.putExtra("modelo", Gson().toJson(activity.mModelo))
                activity.startActivity(intent)
            }

            else -> {
                DialogFactory.showPixCobrarDialog(activity)
            }
        }
    }
}
