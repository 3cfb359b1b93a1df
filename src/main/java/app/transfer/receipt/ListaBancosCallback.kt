/*
 * Success callback that stores the bank list on the confirmation activity, where the Pix path
 * later looks up a bank's ISPB.
 */
package app.transfer.receipt

import br.com.altelio.contadigital.model.response.BancoResponseModel
import br.com.altelio.contadigital.ui.transferencias.TransferenciaConfirmarActivity
import java.util.ArrayList

class ListaBancosCallback(private val activity: TransferenciaConfirmarActivity) : (ArrayList<BancoResponseModel>) -> Unit {
    override fun invoke(result: ArrayList<BancoResponseModel>) {
        activity.mListaBancos = result
    }
}
