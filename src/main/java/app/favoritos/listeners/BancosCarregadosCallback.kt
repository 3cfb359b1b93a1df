/*
 * Handles a successful bank load for the account-registration screen. The received list replaces
 * the activity's mListaBancos. When the favorite type is PIX, one more bank entry built from
 * string resources is appended.
 */
package app.favoritos.listeners

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.model.response.BancoResponseModel
import br.com.altelio.contadigital.ui.favoritos.CadastroContaFavoritoActivity

class BancosCarregadosCallback(private val activity: CadastroContaFavoritoActivity) : (ArrayList<BancoResponseModel>) -> Unit {
    override fun invoke(result: ArrayList<BancoResponseModel>) {
        activity.mListaBancos = result
        // Only PIX favorites receive the extra entry, placed after the loaded banks; other
        // favorite types keep the list as received.
        if (activity.tipoFavorito == TipoFavoritoEnum.PIX) {
            activity.mListaBancos.add(
                BancoResponseModel(
                    activity.getString(R.string.banco_model_codigo),
                    activity.getString(R.string.banco_model_descricao),
                    activity.getString(R.string.banco_model_ispb),
                    activity.getString(R.string.banco_model_pesquisa)
                )
            )
        }
    }
}
