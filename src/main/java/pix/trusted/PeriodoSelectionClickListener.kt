/*
 * Handles the day or night period choice in a bottom sheet. It opens the limit-editing screen with
 * the chosen period and the CTC product value, then dismisses the sheet.
 */
package pix.trusted

import android.content.Intent
import android.view.View

import br.com.altelio.contadigital.enums.PixProductsEnum
import br.com.altelio.contadigital.enums.TipoConfiaveisPeriodoEnum
import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class PeriodoSelectionClickListener(
    private val activity: ContasConfiaveisListaActivity,
    private val dialog: BottomSheetDialog,
    private val periodo: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only 0 selects PERIODO_DIURNO; every other value, including the 1 used for the night
        // option, selects PERIODO_NOTURNO.
        when (periodo) {
            0 -> {
                val intent = Intent(activity, PixConfiaveisLimitesEditarActivity::class.java).apply {
                    putExtra("periodoSelecionado", TipoConfiaveisPeriodoEnum.PERIODO_DIURNO)
                    putExtra("product", PixProductsEnum.CTC.value)
                }
                activity.startActivity(intent)
                // The sheet is dismissed after startActivity returns, while the edit screen opens
                // over the list activity.
                dialog.dismiss()
            }

            else -> {
                val intent = Intent(activity, PixConfiaveisLimitesEditarActivity::class.java).apply {
                    putExtra("periodoSelecionado", TipoConfiaveisPeriodoEnum.PERIODO_NOTURNO)
                    putExtra("product", PixProductsEnum.CTC.value)
                }
                activity.startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}
