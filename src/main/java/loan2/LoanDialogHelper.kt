/*
 * Holds the home activity as an AppCompatActivity for loan flows and shows the no-proposal dialog,
 * greeting the account's nick by name. LimitCheckAction uses both the context and the dialog.
 */
package loan2

import androidx.appcompat.app.AppCompatActivity
import api.client.DialogFactory
import api.ApiClient
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

class LoanDialogHelper(mContext: HomeLogadoActivity) {
    val context: AppCompatActivity = mContext

    fun showNoProposalDialog() {
        DialogFactory.postDialog(
            this.context,
            null,
            "Olá " + ApiClient.accountData?.nick,
            "Neste momento, ainda não temos uma proposta de empréstimo para você.\n\n" +
                    "Esta situação pode mudar. Então não deixe de tentar de novo.",
            "Entendi",
            false,
            null
        )
    }
}
