/*
 * Password step that sends the transfer to be carried out. onCreate reads the model from the
 * extras. When the base class reports a confirmed password, the transfer's id, the password, the
 * token and the auth type go to the transfer service, and TransferenciaSenhaProtocoloHandler
 * handles its answer.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.os.Bundle
import api.TransferService
import api.client.AccountHelper
import app.pinentry.BaseSenhaActivity
import app.transfer.receipt.TransferenciaSenhaProtocoloHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

/**
 * Confirms the transfer under "modelo" with the transaction password; the protocol opens the
 * receipt (TransferenciaSenhaProtocoloHandler).
 */
class TransferenciaSenhaActivity : BaseSenhaActivity() {

    var transferencia: TransferenciaResponseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerBinding().titleView.text = getString(R.string.transf_title)
        transferencia = AccountHelper(this).parseTransferencia(intent.extras)
    }

    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        // Without a model or an id, nothing is sent and the call just returns.
        val codigo = transferencia?.id ?: return
        TransferService(this).efetuaTransferencia(
            codigo, RequestSenhaModel(senha, token, authType), TransferenciaSenhaProtocoloHandler(this))
    }
}
