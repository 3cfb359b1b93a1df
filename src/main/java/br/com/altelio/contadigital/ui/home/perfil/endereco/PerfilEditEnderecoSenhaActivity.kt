package br.com.altelio.contadigital.ui.home.perfil.endereco

import address.NoOpStringLogger
import address.ShowAddressSuccessAction
import api.AccountApiClient
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.model.response.DadosContaModel
import com.google.gson.Gson

/**
 * Confirms the address change with the transaction password; "modelo" holds the account data with
 * the new address, as JSON.
 */
class PerfilEditEnderecoSenhaActivity : BaseSenhaActivity() {
    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        val requestModel = Gson().fromJson(intent.getStringExtra("modelo"), DadosContaModel::class.java) ?: DadosContaModel()
        requestModel.confirmPassword = senha
        requestModel.autEncryptionToken = token
        requestModel.autMapId = authType
        AccountApiClient(this).patchAccountData(requestModel, ShowAddressSuccessAction(this), NoOpStringLogger, true)
    }
}
