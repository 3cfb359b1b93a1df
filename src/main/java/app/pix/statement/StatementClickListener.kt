/*
 * Handles clicks on the statement screen according to action. A value of 0 animates constraints
 * between the content root and the scroll view. Any other value opens the statement options
 * dialog.
 */
package app.pix.statement

import android.view.View
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.pix.extrato.DaldaRixActivity
import ui.dialog.OpcoesExtratoDialog

class StatementClickListener(private val activity: DaldaRixActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.action) {
            0 -> {
                TransitionUtils.animateConstraints(
                    this.activity, this.activity.binding.contentRoot.id, this.activity.binding.scrollView.id,
                    DaldaRixActivity.TransitionCallback(this.activity), false
                )
            }
            else -> {
                // The dialog starts from the screen's current launch and period filters and its
                // start and end dates.
                val dialog = OpcoesExtratoDialog()
                dialog.mOpcaoLancamento = this.activity.launchFilter
                dialog.mOpcaoPeriodo = this.activity.periodFilter
                dialog.mFiltroDataIni = this.activity.mFiltroDataIni
                dialog.mFiltroDataFim = this.activity.mFiltroDataFim
                dialog.show(this.activity.supportFragmentManager, "")
            }
        }
    }
}
