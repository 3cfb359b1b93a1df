/*
 * Handles the buttons on the favorite confirmation screen. Id 0 only finishes the activity. Any
 * other id first maps the account type, then branches on the favorite type. Transfers are saved
 * through FavoritesService and PIX favorites through FavoritosPixService. Trusted accounts are not
 * saved; they build a ConfiaveisPixBankAccountRequestModel and open the password-registration
 * screen. Success on the two save paths goes to ShowSuccessAction or ShowSuccessRetryAction on the
 * activity.
 */
package app.favoritos.listeners

import android.content.Intent
import android.view.View
import api.FavoritesService
import api.FavoritosPixService
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoConfiaveisEnum
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.model.request.ConfiaveisPixBankAccountRequestModel
import br.com.altelio.contadigital.ui.favoritos.ConferenciaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.ConferenciaFavoritoActivity.ShowSuccessAction
import br.com.altelio.contadigital.ui.favoritos.ConferenciaFavoritoActivity.ShowSuccessRetryAction
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity
import com.google.gson.Gson

/**
 * Atribuição genérica de OnClickListener para a tela de conferência de dados de favoritos.
 */
class ConferenciaClickListener(private val activity: ConferenciaFavoritoActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                activity.finish()
            }


            else -> {
                // Built on every confirmation but read only in the CONFIAVEL branch.
                val confiavelBankAccountRequest = ConfiaveisPixBankAccountRequestModel()
                // The favorite gets a localized label from resources while the trusted request
                // gets a numeric code. Account types other than CORRENTE and POUPANCA leave both
                // unset.
                when (activity.tipoConta) {
                    TipoContaEnum.CORRENTE -> {
                        activity.favorito?.accountType = activity.getString(R.string.account_type_corrente)
                        confiavelBankAccountRequest.accountType = 0
                    }
                    TipoContaEnum.POUPANCA -> {
                        activity.favorito?.accountType = activity.getString(R.string.account_type_poupanca)
                        confiavelBankAccountRequest.accountType = 2
                    }
                    else -> {
                        // DO NOTHING
                    }
                }
                when (activity.tipoFavorito) {
                    TipoFavoritoEnum.TRANSFERENCIA -> {
                        // favorito must be non-null on every branch below, or the !! throws
                        // NullPointerException. The third argument is null on both save paths.
                        FavoritesService(activity).saveFavorite(activity.favorito!!,
                            ShowSuccessAction(activity),
                            null)
                    }
                    TipoFavoritoEnum.PIX -> {
                        FavoritosPixService(activity).saveFavorite(activity.favorito!!,
                            ShowSuccessRetryAction(activity),
                            null)
                    }
                    // Agency, document, name, ISPB and account number are copied from the
                    // favorite. The request then goes to the password-registration screen as JSON,
                    // with the favorite type and CAD_BANKACCOUNT as extras.
                    TipoFavoritoEnum.CONFIAVEL -> {
                        confiavelBankAccountRequest.agency = activity.favorito!!.agency
                        confiavelBankAccountRequest.trustedDocument = activity.favorito!!.favoriteDocument
                        confiavelBankAccountRequest.trustedName = activity.favorito!!.favoriteName
                        confiavelBankAccountRequest.bankIspb = activity.favorito!!.bankIspb
                        confiavelBankAccountRequest.accountNumber = activity.favorito!!.accountNumber
                        val cadastrarSenhaConfiaveisIntent = Intent(activity, PixConfiaveisCadastrarSenhaActivity::class.java)
                        cadastrarSenhaConfiaveisIntent.putExtra("chaveConfiaveis", Gson().toJson(confiavelBankAccountRequest))
                        cadastrarSenhaConfiaveisIntent.putExtra("tipoFavorito", activity.tipoFavorito)
                        cadastrarSenhaConfiaveisIntent.putExtra("tipoConfiavel", TipoConfiaveisEnum.CAD_BANKACCOUNT)
                        activity.startActivity(cadastrarSenhaConfiaveisIntent)
                    }
                    else -> {
                        // DO NOTHING
                    }
                }
            }
        }
    }
}
