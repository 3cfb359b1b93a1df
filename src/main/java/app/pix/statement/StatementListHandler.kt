/*
 * Shows a statement list on the screen. A non-null list, even an empty one, gets a vertical layout
 * and an adapter, and the empty-list text is hidden. A null list clears the adapter and shows that
 * text.
 */
package app.pix.statement

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import daldarix.DaldaRixAdapter
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel
import br.com.altelio.contadigital.ui.pix.extrato.DaldaRixActivity

class StatementListHandler(private val activity: DaldaRixActivity) : (ArrayList<ExtratoPixResponseModel>?) -> Unit {

    override fun invoke(list: ArrayList<ExtratoPixResponseModel>?) {
        if (list != null) {
            if (list.size > 0) {
                // Only the first entry of each day shows its date. For example, entries on days A,
                // A, B get true, false, true. With one entry, the loop range 1..0 is empty.
                list[0].exibirData = true
                val lastIndex = list.size - 1
                for (i in 1..lastIndex) {
                    // Only the first ten characters of movementDate are compared. Entries that
                    // differ only after them count as the same day, and a null movementDate
                    // throws.
                    val currentDate = list[i].movementDate!!.substring(0, 10)
                    val previousDate = list[i - 1].movementDate!!.substring(0, 10)
                    list[i].exibirData = currentDate != previousDate
                }
            }
            this.activity.binding.extractList.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
            this.activity.binding.extractList.adapter = DaldaRixAdapter(this.activity, list)
            this.activity.binding.emptyListText.visibility = View.GONE
        } else {
            this.activity.binding.extractList.adapter = null
            this.activity.binding.emptyListText.visibility = View.VISIBLE
        }
    }
}
