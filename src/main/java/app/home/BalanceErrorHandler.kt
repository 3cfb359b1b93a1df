package app.home

import android.widget.TextView
import api.ApiClient
import br.com.altelio.contadigital.R

/**
 * The bill-payment pager's balance could not be loaded: the balance shows the error text and the
 * busy flag clears, as SaldoUpdateHandler does on success.
 */
class BalanceErrorHandler(
    private val balanceView: TextView?,
    private val adapter: PagamentosAdapter
) : (Exception?) -> Unit {
    override fun invoke(error: Exception?) {
        balanceView?.text = adapter.mContexto.getString(R.string.home_saldo_erro)
        ApiClient.loggedIn = false
    }
}
