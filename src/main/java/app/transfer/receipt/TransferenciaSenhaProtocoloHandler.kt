/*
 * Runs once the transfer protocol is received. When the transfer is marked as favorite, it first
 * builds a favorites request from the recipient fields and submits it. It then always opens the
 * receipt screen with the protocol and finishes this activity and those below it of the same
 * affinity. The transfer must be non-null, since every access uses !!, and a null one throws
 * before any navigation.
 */
package app.transfer.receipt

import android.content.Intent
import api.FavoritesService
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.enums.TipoTransferenciaEnum
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaSenhaActivity

/**
 * Handler para o protocolo da transferência.
 */
class TransferenciaSenhaProtocoloHandler(
    val activity: TransferenciaSenhaActivity
) : Function1<String, Unit> {
    override fun invoke(protocolo: String) {
        if (activity.transferencia!!.favorite) {
            val favoritosRequestModel = FavoritosRequestModel(0)
            favoritosRequestModel.favoriteName = activity.transferencia!!.favoredName
            favoritosRequestModel.accountNumber = activity.transferencia!!.favoredAccountNumber
            favoritosRequestModel.agency = activity.transferencia!!.favoredAgencyNumber
            // Only checking and savings map to a label; any other account type leaves accountType
            // as the request was constructed.
            when (activity.transferencia!!.favoredAccountType) {
                TipoContaEnum.CORRENTE.value -> {
                    favoritosRequestModel.accountType = "Corrente"
                }
                TipoContaEnum.POUPANCA.value -> {
                    favoritosRequestModel.accountType = "Poupanca"
                }
            }
            favoritosRequestModel.bankCode = activity.transferencia!!.favoredBankCode
            favoritosRequestModel.favoriteDocument = activity.transferencia!!.favoredDocument
            // TEC transfers are saved as EntreContas, and every other type value is saved as
            // DocTed.
            when (activity.transferencia!!.typeTransfer) {
                TipoTransferenciaEnum.TEC.value -> {
                    favoritosRequestModel.favoriteType = "EntreContas"
                }
                else -> {
                    favoritosRequestModel.favoriteType = "DocTed"
                }
            }
            favoritosRequestModel.institutionName = activity.transferencia!!.favoredBankName
            val favoritesService = FavoritesService(activity)
            // Both callbacks do nothing, so success or failure of the save never changes the
            // navigation that follows.
            val mandarFavoritoCallback = EmptyUnitCallback
            val mandarFavoritoFalhou = EmptyUnitSupplier
            favoritesService.saveFavorite(favoritosRequestModel, mandarFavoritoCallback, mandarFavoritoFalhou)
        }
        val intent = Intent(activity, TransferenciaComprovanteActivity::class.java).apply {
            putExtra("nsu", protocolo)
        }
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
