/*
 * Takes the loaded bank list as a one-argument function and stores it in the activity's
 * mListaBancos. A null list leaves the stored list as it was.
 */
package app.pix.listeners

import br.com.altelio.contadigital.model.response.PixBanksResponseModel
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirBancoActivity
import kotlin.jvm.internal.Lambda

class PixBankListCallback(private val activity: PixTransferirBancoActivity) : Lambda<Unit>(1),
    (ArrayList<PixBanksResponseModel>?) -> Unit {
    override fun invoke(list: ArrayList<PixBanksResponseModel>?) {
        if (list != null) {
            activity.mListaBancos = list
        }
    }
}
