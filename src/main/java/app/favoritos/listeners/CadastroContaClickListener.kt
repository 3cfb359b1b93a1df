/*
 * Routes clicks on the bank-account favorite registration screen by a fixed action id. Ids 0, 2
 * and 3 close the screen. Id 1 assembles a FavoritosRequestModel from the form and the selected
 * bank, then opens the account-type step with it as JSON. Any other id filters the loaded bank
 * list by the search text and shows the dropdown again. The bank selection read by id 1 indexes
 * the filtered list that the latest search produced.
 */
package app.favoritos.listeners

import app.binding.CadastroContaFavoritoBinding
import android.content.Intent
import android.view.View
import android.widget.EditText
import br.com.altelio.contadigital.enums.TipoBancoEnum
import br.com.altelio.contadigital.enums.TipoPessoaEnum
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import br.com.altelio.contadigital.model.response.BancoResponseModel
import br.com.altelio.contadigital.ui.favoritos.CadastroContaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.TipoContaFavoritosActivity
import com.google.gson.Gson

/**
 * Atribuição genérica de OnClickListener para a tela de cadastro de conta de favoritos.
 */
class CadastroContaClickListener(private val activity: CadastroContaFavoritoActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                activity.finishWithTransition()
            }
            1 -> {
                val documento = (activity.binding.documentInputField as EditText).text.toString()
                // Each confirmation starts from a new model, so nothing from an earlier attempt
                // carries over into the request.
                activity.favorito = FavoritosRequestModel()
                activity.favorito?.agency = activity.binding.agencyInputField.text.toString()
                activity.favorito?.accountNumber = (activity.binding.accountInputField as EditText).text.toString()
                // SEMEAR banks are saved as EntreContas favorites, and every other bank type as
                // DocTed.
                if (activity.tipoBanco == TipoBancoEnum.SEMEAR) {
                    activity.favorito?.favoriteType = "EntreContas"
                } else {
                    activity.favorito?.favoriteType = "DocTed"
                }
                // posicaoBancoSelecionado must be a valid index into mListaBancosFiltrada as it
                // stands now. A later search replaces that list, and an out-of-range position
                // throws IndexOutOfBoundsException.
                activity.favorito?.bankCode = activity.mListaBancosFiltrada[activity.posicaoBancoSelecionado].codigo
                activity.favorito?.bankIspb = activity.mListaBancosFiltrada[activity.posicaoBancoSelecionado].ispb
                activity.favorito?.institutionName = activity.mListaBancosFiltrada[activity.posicaoBancoSelecionado].descricao
                // Name and document are filled only for payments to other people or to a company;
                // other tipoPessoa values leave them at the model's defaults.
                when (activity.tipoPessoa) {
                    TipoPessoaEnum.PARA_OUTRAS_PESSOAS, TipoPessoaEnum.PARA_UMA_EMPRESA -> {
                        activity.favorito?.favoriteName = (activity.binding.nameInputField as EditText).text.toString()
                        // Dots, hyphens and slashes are removed, so 12.345/678-9 becomes
                        // 123456789; spaces are kept.
                        activity.favorito?.favoriteDocument = documento.replace(".", "").replace("-", "").replace("/", "")
                    }
                    else -> {
                        // DO NOTHING
                    }
                }
                val intent = Intent(activity, TipoContaFavoritosActivity::class.java)
                // The favorite travels as a Gson JSON string while both enums go as Serializable
                // extras, so the next screen must read them under these exact keys.
                intent.putExtra("mFavoritoDados", Gson().toJson(activity.favorito))
                intent.putExtra("tipoPessoa", activity.tipoPessoa)
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                activity.startActivity(intent)
            }
            2 -> {
                activity.finishWithTransition()
            }
            3 -> {
                activity.finishWithTransition()
            }
            else -> {
                val searchTextInput = activity.binding.accountBankSearchInputField as EditText
                // Both the search text and each candidate are uppercased, so matching ignores
                // case; an empty search matches every bank.
                val searchTextString = searchTextInput.text.toString().uppercase()
                // Each bank is matched against its first three code characters, two spaces and its
                // description. With code 0011 and description Banco X, the text is 001  BANCO X,
                // which matches a search for 001 or for BANCO.
                activity.mListaBancosFiltrada = activity.mListaBancos.filterTo(ArrayList<BancoResponseModel>()) {
                    ("${it.codigo?.take(3)}  ${it.descricao}").uppercase().contains(searchTextString)
                }
                // The dropdown is shown only after mListaBancosFiltrada has been replaced, so it
                // displays the new matches.
                activity.showBancoDropdown()
            }
        }
    }
}

// The form's fields under the names this listener gives them.
private val CadastroContaFavoritoBinding.documentInputField get() = etContaCPFCNPJ
private val CadastroContaFavoritoBinding.agencyInputField get() = etAgencia
private val CadastroContaFavoritoBinding.accountInputField get() = etContaComDigito
private val CadastroContaFavoritoBinding.nameInputField get() = etContaNome
private val CadastroContaFavoritoBinding.accountBankSearchInputField get() = etBancoPesquisa
