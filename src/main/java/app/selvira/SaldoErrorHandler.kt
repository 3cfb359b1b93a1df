package app.selvira

import android.widget.TextView
import api.ApiClient
import br.com.altelio.contadigital.R

/**
 * Shows an error message if the user balance retrieval fails
 */
class SaldoErrorHandler(
    private val balanceView: TextView?,
    private val presenter: RechargePagerAdapter
) : (Exception?) -> Unit {

    override fun invoke(error: Exception?) {
        balanceView?.text = presenter.activity.getString(R.string.home_saldo_erro)
        // Clears the logged-in flag as SaldoUpdateHandler does, so success and failure end in the
        // same state.
        ApiClient.loggedIn = false
    }
}
