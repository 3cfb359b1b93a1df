/*
 * Handles clicks on the loan step-4 screen, where the mode picks the action. Mode 0 passes the
 * accept checkbox's checked state to updateButtonState. Mode 1 calls animateTransition(false). Any
 * other mode calls animateTransition(true).
 */
package emprestimo

import android.view.View
import android.widget.CheckBox
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso4Activity

class EmprestimoPasso4ClickListener(
    private val activity: EmprestimoPasso4Activity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                if ((activity.bindingEmprestimoPasso4Components.acceptCheckBox as CheckBox).isChecked) {
                    activity.updateButtonState(true)
                } else {
                    activity.updateButtonState(false)
                }
            }
            1 -> {
                activity.animateTransition(false)
            }
            else -> {
                activity.animateTransition(true)
            }
        }
    }
}
