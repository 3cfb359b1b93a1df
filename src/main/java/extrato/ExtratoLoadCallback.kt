/*
 * Fills the statement screen from a loaded response. It moves the previous-balance entry into the
 * header labels and filters statements and schedules through ExtratoActivity.filtrarExtrato. It
 * then marks which statement rows get a dropdown or a date line, and gives both lists to
 * ExtratoAdapter or shows the empty-list text.
 */
package extrato

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.model.response.ExtratoV3ResponseModel
import br.com.altelio.contadigital.ui.extrato.ExtratoActivity
import extrato.list.ExtratoAdapter
import java.text.DecimalFormat
import java.text.NumberFormat

internal class ExtratoLoadCallback(val activity: ExtratoActivity) :
    (ExtratoV3ResponseModel) -> Unit {
    override fun invoke(result: ExtratoV3ResponseModel) {
        result.run {
            // A null list counts as empty, and INVISIBLE keeps the labels' space in the layout. If
            // the lists have entries but none matches, the labels keep their earlier visibility.
            if ((statements?.size ?: 0) <= 0 && (schedules?.size ?: 0) <= 0) {
                activity.binding.previousBalanceText.visibility = View.INVISIBLE
                activity.binding.previousBalanceValueText.visibility = View.INVISIBLE
            } else {
                val saldoAnterior = statements.orEmpty()
                // size is the last index, so the loop covers every entry; for example, 3 entries
                // give indices 0 to 2.
                val size = saldoAnterior.size - 1
                // The previous balance entry is shown in the header instead of the list.
                for (index in 0 until (size + 1)) {
                    if (statements!!.get(index).description == "SALDO ANTERIOR") {
                        // The pattern gives a literal R$ prefix, grouped thousands and always two
                        // decimals, using the default locale's symbols.
                        val format: NumberFormat = DecimalFormat("R$ ##,###,###,##0.00")
                        activity.binding.previousBalanceValueText.text =
                            format.format(statements!!.get(index).value.toDouble())
                        statements!!.removeAt(index)
                        activity.binding.previousBalanceText.visibility = View.VISIBLE
                        activity.binding.previousBalanceValueText.visibility = View.VISIBLE
                        // Leaving the loop right after removeAt means the shifted indices and the
                        // fixed bound are never used again; only the first match is taken.
                        break
                    }
                }
            }
            activity.binding.extractList.setLayoutManager(
                LinearLayoutManager(
                    activity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )
            val buildItems = ExtratoActivity.filtrarExtrato(activity, statements, false)
            val buildItems2 = ExtratoActivity.filtrarExtrato(activity, schedules, true)
            if (buildItems.isEmpty() && buildItems2.isEmpty()) {
                activity.binding.extractList.setAdapter(null as RecyclerView.Adapter<*>?)
                activity.binding.emptyListText.setVisibility(View.VISIBLE)
            } else {
                if (!buildItems.isEmpty()) {
                    val size2 = buildItems.size
                    for (i2 in 0 until size2) {
                        // Rows whose id is "0" get no dropdown.
                        buildItems.get(i2).setComDropdown(buildItems.get(i2).id != "0")
                    }
                    buildItems.get(0).setExibirData(true)
                    val size3: Int = buildItems.size
                    // A row shows its date only when it differs from the row above; for example,
                    // dates A, A, B give true, false, true.
                    for (i3: Int in 1 until size3) {
                        buildItems.get(i3).setExibirData(
                            buildItems.get(i3).date != buildItems.get(i3 - 1).date)
                    }
                }
                activity.binding.extractList.setAdapter(ExtratoAdapter(activity, buildItems,
                    buildItems2))
                activity.binding.emptyListText.setVisibility(View.GONE)
            }
        }
    }
}
