/*
 * Handles the loan generation result. A non-null response is stored on the presenter, with its
 * idDocument kept as the OTP hint, before the page changes; a null response shows a long toast
 * instead.
 */
package app.loan.ui

import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.EmprestimoResponseModel

internal class LoanResponseCallback(
    private val owner: EmprestimoInicioPresenter
) : (EmprestimoResponseModel?) -> Unit {
    override fun invoke(it: EmprestimoResponseModel?) {
        if (it != null) {
            owner.emprestimoRequest = it
            owner.otpHint = it.idDocument
            owner.changePage(1)
        } else {
            val c = owner.activity
            Toast.makeText(
                c,
                c.getString(R.string.error_ocorreu_falha_tente_novamente),
                1
            ).show()
        }
    }
}
