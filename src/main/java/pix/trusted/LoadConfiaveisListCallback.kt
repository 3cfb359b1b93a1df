/*
 * Receives the loaded trusted-accounts list and stores it on the activity. It fills each item's
 * uppercase filter name, then either attaches a vertical list adapter or shows the empty-list
 * text.
 */
package pix.trusted

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.altelio.contadigital.model.response.ConfiaveisPixResponseModel
import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity

import app.pix.trusted.TrustedAccountsAdapter

import java.util.Locale

internal class LoadConfiaveisListCallback(
    private val activity: ContasConfiaveisListaActivity,
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        // Unchecked cast: a non-list value fails here, but element types are only checked when
        // items are read in the loop.
        activity.originalList = value as ArrayList<ConfiaveisPixResponseModel>
        // Throws if any item lacks favored or its name; uppercasing uses the device's default
        // locale.
        activity.originalList.forEach { item ->
            item.nome_filtro = item.favored!!.name!!.uppercase(Locale.getDefault())
        }
        if (activity.originalList.isNotEmpty()) {
            (activity.binding.tvTxt7 as RecyclerView).let {
                it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                it.adapter = TrustedAccountsAdapter(activity, activity.originalList)
            }
        } else {
            // With no items, no adapter is set and the empty-list text is shown.
            activity.binding.tvTxt1.visibility = View.VISIBLE
        }
    }
}
