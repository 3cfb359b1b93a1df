/*
 * Handles toolbar taps chosen by opcao. Option 0 hides the keyboard and goes back a page or leaves
 * the screen. Option 1 sends the recharge. Option 2 opens the favourites list with request code 1.
 * Any other value opens the calendar filtered by payment.
 */
package app.selvira

import android.content.Intent
import android.view.View
import api.ApiClient
import app.coroutine.ViewPagerUtils
import api.client.DeviceUtils
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.recarga.ListaFavoritosActivity

class ToolbarClickListener(val adapter: RechargePagerAdapter,
                           val opcao: Int):
    View.OnClickListener {

    override fun onClick(v: View?) {
        when(opcao) {
            0 -> {
                DeviceUtils.hideKeyboard(adapter.activity)
                // Options 0 and 1 do their navigation or sending only when isLoggedIn is false.
                if (!ApiClient.isLoggedIn) {
                    // For example, on page 2 the pager moves to page 1, while on page 0 the check
                    // fails and the activity goes back.
                    if (adapter.pager.currentItem - 1 >= 0) {
                        ViewPagerUtils.paginateView(adapter.pager, -1)
                    } else {
                        adapter.activity.onBackPressed()
                    }
                }
            }
            1 -> {
                if(!ApiClient.isLoggedIn) {
                     adapter.sendRecarga()
                }
            }
            2 -> {
                val activity = adapter.activity
                activity.startActivityForResult(Intent(activity, ListaFavoritosActivity::class.java), 1)
            }
            else -> {
                adapter.activity.let {
                    Intent(it, PTRCalendarioActivity::class.java).apply {
                        this.putExtra("filtro", PTRCalendarioActivity.FiltroEnum.PAGAMENTO)
                    }.also { t ->
                        it.startActivity(t)
                    }
                }
            }
        }
    }

}
