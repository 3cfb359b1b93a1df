package app.selvira

import android.widget.TextView
import api.ApiClient
import java.text.DecimalFormat

/**
 * Shows the user balance once it has been loaded
 */
class SaldoUpdateHandler(
    private val balanceView: TextView?,
) : (Number) -> Unit {

    override fun invoke(saldo: Number) {
        // Always two decimals with grouping, e.g. 1234.5 becomes 1,234.50; the separators follow
        // the default locale.
        val formatter = DecimalFormat("###,###,###,##0.00")
        balanceView?.text = formatter.format(saldo)
        ApiClient.loggedIn = false
    }

}
