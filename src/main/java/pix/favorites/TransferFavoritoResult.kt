/*
 * Turns the value received from a started transfer into a TransferenciaResponseModel for the saved
 * favourite. It then hands LaunchTransferValorAction to AccessControlManager with TEC or TED
 * access. Favourite fields are copied and the account type is mapped to savings or current. Agency
 * and account numbers are normalised only in the TEC case.
 */
package pix.favorites

import br.com.altelio.contadigital.enums.AccessControlEnum
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.enums.TipoTransferenciaEnum
import br.com.altelio.contadigital.model.response.FavoritosResponseModel
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel
import app.accesscontrol.AccessControlManager

class TransferFavoritoResult(
    private val favorito: FavoritosResponseModel,
    private val adapter: FavoritosAdapter
) : (String) -> Unit {

    override fun invoke(transferTypeValue: String) {

        val model = TransferenciaResponseModel()
        // The received String is stored as the model's id.
        model.id = transferTypeValue
        model.favoredName = favorito.nomeFavorito
        model.favoredDocument = favorito.documentoFavorito
        model.favoredBankCode = favorito.bankCode
        model.favoredBankName = favorito.bankName

        // Only the exact description "Poupanca" maps to savings, and anything else is treated as a
        // current account.
        if (favorito.tipoConta!!.description == "Poupanca") {
            model.favoredAccountType = TipoContaEnum.POUPANCA.value

        } else {
            model.favoredAccountType = TipoContaEnum.CORRENTE.value
        }

        val accessEnum: AccessControlEnum
        // In the TEC case, zeros are stripped from the agency and a leading "00" from the account;
        // e.g. agency "0001" becomes "1" and account "0012345" becomes "12345".
        if (favorito.tipoFavorito!!.description == "Conta SEMEAR") {
            model.typeTransfer = TipoTransferenciaEnum.TEC.value
            model.favoredAgencyNumber = favorito.agency.trimStart('0')
            if (favorito.numeroConta.substring(0, 2) == "00") {
                model.favoredAccountNumber = favorito.numeroConta.drop(2)
            } else {
                model.favoredAccountNumber = favorito.numeroConta
            }
            accessEnum = AccessControlEnum.TEC

        } else {
            model.typeTransfer = TipoTransferenciaEnum.TED.value
            model.favoredAgencyNumber = favorito.agency
            model.favoredAccountNumber = favorito.numeroConta
            accessEnum = AccessControlEnum.TED
        }

        AccessControlManager.handleAccessControl(
            accessEnum,
            adapter.context,
            LaunchTransferValorAction(adapter, model)
        )
    }
}
