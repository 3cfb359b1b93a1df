/*
 * Click listener for the statement screen, bound to one activity and one fixed action.
 */
package extrato

import android.content.Intent
import android.view.View
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.extrato.ExtratoActivity
import ui.dialog.OpcoesExtratoDialog

// Action 0 runs the layout transition, 1 shows the filter dialog, any other value opens PTRCalendarioActivity.
internal class ExtratoClickHandler(val activity: ExtratoActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Animates the content root's constraints together with the scroll card, reporting
                // back through a TransitionCallback bound to the activity.
                TransitionUtils.animateConstraints(
                    activity, activity.binding.contentRoot.id,
                    activity.binding.cardBodyScroll.id,
                    ExtratoActivity.TransitionCallback(activity), false
                )
            }

            1 -> {
                activity.run {
                    // The dialog starts from the activity's current type, entry, period and
                    // date-range filters, so it opens showing what is already applied; it is shown
                    // with an empty tag.
                    OpcoesExtratoDialog().apply {
                        tipoTransacao = this@run.filtroTipo
                        mOpcaoLancamento = this@run.filtroLancamento
                        mOpcaoPeriodo = this@run.filtroPeriodo
                        mFiltroDataIni = this@run.mFiltroDataIni
                        mFiltroDataFim = this@run.mFiltroDataFim
                    }.show(supportFragmentManager, "")
                }
            }

            else -> {
                // Opens the calendar screen with no extras.
                activity.startActivity(Intent(activity, PTRCalendarioActivity::class.java))
            }
        }
    }
}
