package emprestimo

import android.os.Build
import android.view.View
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso5Activity

/**
 * Step 5's second stage: the card moves to the anim2 layout, then the keypad takes the transaction
 * password, which EmprestimoPasso5SubmitAction sends with the contract; the back arrow leaves the
 * step.
 */
class LoanStep5InitPage2(private val activity: EmprestimoPasso5Activity) : () -> Unit {
    override fun invoke() {
        TransitionUtils.animateBoundsSimple(
            activity,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) activity.bindingEmprestimoPasso5Anim2.root.sourceLayoutResId
            else R.layout.activity_emprestimo_passo5_anim2,
            200L
        ) {
            val submit = EmprestimoPasso5SubmitAction(activity)
            activity.transitionHelper.bindViews(null) { senha, token, mapId -> submit(senha, token, mapId ?: 0) }
            activity.itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(View.OnClickListener { activity.animateTransition(false) })
        }
    }
}
