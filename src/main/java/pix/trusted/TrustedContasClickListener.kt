/*
 * Handles three clicks on the trusted-accounts screen, chosen by the action code. Code 0 runs a
 * constraint animation with FinishIfRootAction as its action. Code 1 opens
 * FavoritoChaveContaActivity with tipoFavorito set to CONFIAVEL. Any other code opens a
 * non-cancelable bottom sheet for picking the day or night limit period.
 */
package pix.trusted

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.ui.favoritos.FavoritoChaveContaActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.input.DismissDialogClickListener
import api.client.TransitionUtils

internal class TrustedContasClickListener(
    private val activity: ContasConfiaveisListaActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    R.id.clMainLayout,
                    R.id.clMainCardBody,
                    FinishIfRootAction(activity),
                    false,
                )
            }

            1 -> {
                val intent = Intent(activity, FavoritoChaveContaActivity::class.java)
                intent.putExtra("tipoFavorito", TipoFavoritoEnum.CONFIAVEL)
                activity.startActivity(intent)
            }

            else -> {
                val bottomSheet = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
                val layoutInflater = activity.layoutInflater
                val container: ViewGroup? = activity.findViewById(R.id.clContainer)
                // Inflated without a parent. clContainer, when that view exists, only supplies the
                // layout params.
                val sheetView = layoutInflater.inflate(R.layout.dialog_pix_confiaveis_ajustar, container, false)

                // Safe calls skip any view missing from the sheet layout, leaving that option
                // without a listener.
                sheetView.findViewById<ImageView>(R.id.ivFechar)?.let {
                    it.setOnClickListener(DismissDialogClickListener(bottomSheet, 3))
                }
                sheetView.findViewById<TextView>(R.id.tvDiurno)?.let {
                    // 0 maps to the day period and 1 to the night period in
                    // PeriodoSelectionClickListener, and each choice dismisses this sheet.
                    it.setOnClickListener(PeriodoSelectionClickListener(activity, bottomSheet, 0))
                }
                sheetView.findViewById<TextView>(R.id.tvNoturno)?.let {
                    it.setOnClickListener(PeriodoSelectionClickListener(activity, bottomSheet, 1))
                }

                // setCancelable(false) stops back presses and outside taps from closing the sheet,
                // so only its own listeners can close it.
                bottomSheet.setCancelable(false)
                bottomSheet.setContentView(sheetView)
                bottomSheet.show()
            }
        }
    }
}
