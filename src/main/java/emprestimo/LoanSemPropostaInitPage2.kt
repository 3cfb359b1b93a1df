package emprestimo

import android.os.Build
import android.view.View
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoSemPropostaActivity

/**
 * The no-proposal screen's second stage: the card moves to the anim2 layout, then "Fechar" and the
 * back arrow play the closing transition.
 */
class LoanSemPropostaInitPage2(private val activity: EmprestimoSemPropostaActivity) : () -> Unit {
    override fun invoke() {
        TransitionUtils.animateBoundsSimple(
            activity,
            if (Build.VERSION.SDK_INT >= 29) activity.bindingEmprestimoSemPropostaAnim2.root.sourceLayoutResId
            else R.layout.activity_emprestimo_sem_proposta_anim2,
            200L
        ) {
            val close = View.OnClickListener { activity.runExitAnimation() }
            activity.findViewById<View>(R.id.btFechar)?.setOnClickListener(close)
            activity.itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(close)
        }
    }
}
