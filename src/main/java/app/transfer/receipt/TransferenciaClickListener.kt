/*
 * Routes clicks on the transfer start screen by the action code fixed at construction. Code 0 runs
 * the constraint animation between the button view and the second input, using the activity's
 * TransitionCallback. Code 1 opens the favourites list for transfers, and 2 opens the calendar
 * filtered to transfers. Any other code opens the transfer type choice. Each button needs its own
 * instance carrying its code.
 */
package app.transfer.receipt

import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaTipoActivity

import api.client.TransitionUtils

class TransferenciaClickListener(
    private val activity: TransferenciaActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 ->
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding.buttonView as ConstraintLayout).id,
                    (activity.binding.secondInput as NestedScrollView).id,
                    TransferenciaActivity.TransitionCallback(activity),
                    false
                )
            1 ->
            {
                val intent = Intent(activity, MeusFavoritosActivity::class.java)
                intent.putExtra("tipoFavorito", TipoFavoritoEnum.TRANSFERENCIA)
                activity.startActivity(intent)
            }
            2 ->
            {
                val intent = Intent(activity, PTRCalendarioActivity::class.java)
                intent.putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                activity.startActivity(intent)
            }
            else -> activity.startActivity(Intent(activity, TransferenciaTipoActivity::class.java))
        }
    }
}
