/*
 * Receives the answer to the loan request. A non-null response is stored in loanResponse and the
 * activity navigates forward. A null response shows a long error toast and leaves the user on step
 * 3 to try again.
 */
package emprestimo

import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.EmprestimoResponseModel
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso3Activity

class Step3ResultCallback(
    private val activity: EmprestimoPasso3Activity
) : Function1<EmprestimoResponseModel?, Unit> {
    override fun invoke(response: EmprestimoResponseModel?) {
        if (response != null) {
            activity.loanResponse = response
            activity.navegar(true)
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.error_ocorreu_falha_tente_novamente),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
