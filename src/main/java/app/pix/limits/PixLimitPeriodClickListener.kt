/*
 * Opens the limit edit screen for one period of the limits held by PixMeusLimitesActivity, then
 * dismisses the bottom sheet the choice came from. Id 0 picks dayLimits and any other id picks
 * nightLimits. The chosen limits are serialized to JSON with Gson under "period", and the product
 * type's value goes under "product".
 */
package app.pix.limits

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

class PixLimitPeriodClickListener(
    private val activity: PixMeusLimitesActivity,
    val dialog: BottomSheetDialog, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val myIntent = Intent(activity, PixMeusLimitesEditarActivity::class.java)
                myIntent.putExtra("product", activity.productType?.value)
                myIntent.putExtra(
                    "period",
                    Gson().toJson(activity.dayLimits)
                )
                activity.startActivity(myIntent)
                // The dismissal matters because PixLimitsOptionsClickListener builds this sheet as
                // non-cancelable; apart from this, only its close icon removes it.
                dialog.dismiss()
            }
            else -> {
                val myIntent = Intent(activity, PixMeusLimitesEditarActivity::class.java)
                myIntent.putExtra("product", activity.productType?.value)
                myIntent.putExtra(
                    "period",
                    Gson().toJson(activity.nightLimits)
                )
                activity.startActivity(myIntent)
                dialog.dismiss()
            }
        }
    }
}
