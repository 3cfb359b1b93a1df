/*
 * Checks the user's loan status and routes to a screen based on the reply. LoanService fetches the
 * status while showing a progress message. The callback then picks the loan start screen, the
 * status screen or the no-proposal dialog from LoanDialogHelper.
 */
package loan2

import android.content.Intent
import android.util.Log
import api.LoanService
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.enums.EmprestimoStatusEnum
import br.com.altelio.contadigital.ui.emprestimo2.EmprestimoInicioActivity
import br.com.altelio.contadigital.ui.emprestimo2.EmprestimoStatusActivity
import com.google.gson.Gson

class LimitCheckAction(val loanDialogHelper: LoanDialogHelper) : (() -> Unit) {
    override fun invoke(): Unit {
        // The helper's context must be a BaseActivity, or this cast throws ClassCastException.
        LoanService(loanDialogHelper.context as BaseActivity).getLoanStatus(
            "Analisando limite disponível"
        ) { emprestimoStatusModel ->
            if (emprestimoStatusModel == null) {
                Log.i("ContaApp", "Sem proposta ep")
                this.loanDialogHelper.showNoProposalDialog()
            } else {
                Log.i("ContaApp", "Com proposta ep")
                // When the status allows a loan, a missing preApproveds list counts as empty.
                // Only a non-empty list reaches the start screen.
                if (emprestimoStatusModel.clientLoanStatusEnum ==
                    EmprestimoStatusEnum.PodePedirEmprestimo.getValue() &&
                    (emprestimoStatusModel.preApproveds?.size ?: 0) > 0
                ) {
                    Log.i("ContaApp", "Contratação ep")
                    val intent = Intent(
                        this.loanDialogHelper.context,
                        EmprestimoInicioActivity::class.java
                    )
                    // The first pre-approved offer goes to the start screen as JSON under the
                    // param extra.
                    intent.putExtra("param", Gson().toJson(emprestimoStatusModel.preApproveds?.get(0)))
                    this.loanDialogHelper.context.startActivity(intent)
                } else {
                    // A PodePedirEmprestimo status with no offers also lands here. It matches
                    // neither EmAnalise nor EmTransferenciaParaConta, so it ends in the
                    // no-proposal dialog.
                    if (emprestimoStatusModel.clientLoanStatusEnum ==
                        EmprestimoStatusEnum.EmAnalise.getValue() ||
                        emprestimoStatusModel.clientLoanStatusEnum ==
                        EmprestimoStatusEnum.EmTransferenciaParaConta.getValue()
                    ) {
                        Log.i("ContaApp", "Status ep")
                        val intent = Intent(
                            this.loanDialogHelper.context,
                            EmprestimoStatusActivity::class.java
                        )
                        // The status screen receives the raw status value, not JSON.
                        intent.putExtra("param", emprestimoStatusModel.clientLoanStatusEnum)
                        this.loanDialogHelper.context.startActivity(intent)
                    } else {
                        Log.i("ContaApp", "Sem proposta ep")
                        this.loanDialogHelper.showNoProposalDialog()
                    }
                }
            }
        }
    }
}
