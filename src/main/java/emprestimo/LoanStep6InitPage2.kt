package emprestimo

import android.os.Build
import android.view.View
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso6Activity

/**
 * Step 6's second stage: the card moves to the anim2 layout, then "Concluir" and the back arrow
 * both play the closing transition, which ends on the logged home.
 */
class LoanStep6InitPage2(private val activity: EmprestimoPasso6Activity) : () -> Unit {
    override fun invoke() {
        TransitionUtils.animateBoundsSimple(
            activity,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) activity.bindingEmprestimoPasso6Anim2.root.sourceLayoutResId
            else R.layout.activity_emprestimo_passo6_anim2,
            200L
        ) {
            val close = View.OnClickListener { activity.animateTransition() }
            activity.findViewById<View>(R.id.btConcluir)?.setOnClickListener(close)
            activity.itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(close)
        }
    }
}
