/*
 * Binds the loan step-4 page by showing the contract text from emprestimoRequest. It attaches an
 * EmprestimoPasso4ClickListener to three views: the accept checkbox in mode 0, the header back
 * button in mode 1 and the continue button in mode 2.
 */
package emprestimo

import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso4Activity

class EmprestimoPasso4IniciaPaginaFunction(private val activity: EmprestimoPasso4Activity) : () -> Unit {
    /**
     * The casts require those binding fields to be a TextView, CheckBox, ImageView and Button; any
     * other view type throws ClassCastException when this runs.
     */
    override fun invoke() {
        (activity.bindingEmprestimoPasso4Components.contractText as TextView).text = activity.emprestimoRequest.text
        (activity.bindingEmprestimoPasso4Components.acceptCheckBox as CheckBox).setOnClickListener(
            EmprestimoPasso4ClickListener(
                activity,
                0
            )
        )
        (activity.itensCabecalhoModeloNovoBinding.backButton as ImageView).setOnClickListener(
            EmprestimoPasso4ClickListener(
                activity,
                1
            )
        )
        (activity.bindingEmprestimoPasso4Components.continueButton as Button).setOnClickListener(
            EmprestimoPasso4ClickListener(
                activity,
                2
            )
        )
    }
}
