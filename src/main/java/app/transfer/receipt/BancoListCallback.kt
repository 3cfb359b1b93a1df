/*
 * Stores the loaded bank list in the activity's mListaBancos, which the search filter in
 * TransferenciaBancoClickListener later reads from.
 */
package app.transfer.receipt

import br.com.altelio.contadigital.model.response.BancoResponseModel
import br.com.altelio.contadigital.ui.transferencias.TransferenciaBancoActivity

class BancoListCallback(private val activity: TransferenciaBancoActivity) : (ArrayList<BancoResponseModel>) -> Unit {
    override fun invoke(result: ArrayList<BancoResponseModel>) {
        activity.mListaBancos = result
    }
}
