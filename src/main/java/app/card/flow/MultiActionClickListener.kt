/*
 * Sends a tap on a list row or pager button to one of several adapters, chosen by the integer
 * action code given at construction. Each branch casts target to the adapter type for its code and
 * uses position as an index into that adapter's data. A branch may move a selection, start a
 * boleto payment or load contract installments through Retrofit. It may also fill a request model
 * and send it to the next activity as Gson JSON. Codes 0 to 10 each have a branch, and any other
 * code is handled as a TransferFavoriteAdapter tap.
 */
package app.card.flow

import android.content.Intent
import android.view.View
import api.ApiClient
import api.BoletoPaymentService
import api.ContratoItemCallback
import api.DadosPagPixCallback
import api.client.ApiConfig
import api.client.DeviceUtils
import app.contratos.adapter.BoletoClickAction
import app.contratos.adapter.ContratoParcelasAdapter
import app.contratos.adapter.ContratosAdapter
import app.contratos.adapter.EmptyAction
import app.contratos.adapter.ParcelasLoadedAction
import app.coroutine.ViewPagerUtils
import app.errors.NullResponseException
import app.home2.AddressEditPagerAdapter
import app.loan.ui.SimulacaoParcelasAdapter
import app.transfer.TransferFavoriteAdapter
import animation.PixKeyListAdapter
import extrato.list.ExtratoAdapter
import loan.InstallmentAdapter
import pix.favorites.FavoritosPixListAdapter
import pix.favorites.PixConsultaResultAction
import pix.favorites.PixFavoritosAdapter
import pix.favorites.TransferenciaFavoritoAdapter
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.enums.TipoPessoaEnum
import br.com.altelio.contadigital.enums.TipoTransferenciaEnum
import br.com.altelio.contadigital.model.request.ConsultarDadosPagPixModel
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.service.ContratosContract
import br.com.altelio.contadigital.service.PixKeyManagerContract
import br.com.altelio.contadigital.ui.favoritos.ConferenciaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.ListaContasFavoritoActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaValorActivity
import com.google.gson.Gson

class MultiActionClickListener : View.OnClickListener {

    /**
     * Index into the target adapter's list, except in the address-edit branch, where it is
     * compared with page 3.
     */
    val position: Int
    /**
     * Picks the onClick branch and so the type that target is cast to. If the code and the target
     * type do not match, the first click throws ClassCastException.
     */
    val action: Int
    val target: Any

    /**
     * Shortcut for the address-edit pager: the action is fixed at 9, so callers give only the page
     * position.
     */
    constructor(position: Int, target: AddressEditPagerAdapter) {
        this.target = target
        action = 9
        this.position = position
    }

    constructor(target: Any, position: Int, action: Int) {
        this.target = target
        this.action = action
        this.position = position
    }

    override fun onClick(v: View?) {
        when (action) {
            // AddressEditPagerAdapter
            9 -> {
                // Position 3 finishes the activity at once. Otherwise the keyboard is hidden and
                // the pager steps back one page, or the activity handles back when the pager is on
                // page 0 or page 3. Example: currentItem 2 moves to 1, and currentItem 0 calls
                // onBackPressed.
                val adapter = target as AddressEditPagerAdapter

                if (position == 3) {
                    adapter.activity.finish()
                    return
                }

                DeviceUtils.hideKeyboard(adapter.activity)

                val viewPager = adapter.viewPager
                if ((viewPager.currentItem - 1) >= 0 && viewPager.currentItem != 3) {
                    ViewPagerUtils.movePage(viewPager, -1)
                } else {
                    adapter.activity.onBackPressed()
                }
            }
            // PropositoAdapter
            0 -> {

                val adapter = target as PropositoAdapter
                // The old index is read before it is overwritten, so its row can be unmarked. It
                // is -1 before the first selection, which skips the unmarking. Example: with old
                // 2, tapping 5 clears marcado on item 2, sets it on item 5, redraws both and
                // passes item 5 to onSelect. Tapping the row already selected unmarks and then
                // marks it again, so it stays selected.
                val old = adapter.selectedIndex
                adapter.selectedIndex = this.position
                adapter.selected = adapter.list[this.position]

                if (old >= 0) {
                    adapter.list[old].marcado = false
                    adapter.notifyItemChanged(old)
                }
                adapter.selected.marcado = true
                adapter.notifyItemChanged(adapter.selectedIndex)
                adapter.onSelect(adapter.selected)
            }
            // ContratoParcelasAdapter
            1 -> {
                val adapter = target as ContratoParcelasAdapter
                // Only installments with an empty or null payment date start a payment, and
                // barCode must then be non-null. Taps on paid installments do nothing.
                if (adapter
                        .parcelas[position]
                        .datePayment.isNullOrEmpty()
                ) {
                    BoletoPaymentService(adapter.contexto)
                        .payBarcode(adapter.parcelas[position].barCode!!,
                                    true,
                                    BoletoClickAction(adapter, position),
                                    EmptyAction)
                }
            }
            // ContratosAdapter
            2 -> {
                val adapter = target as ContratosAdapter

                // Builds an ApiClient against the account URL of the current ApiConfig.
                val baseUrl = ApiConfig.current
                val apiClient = ApiClient(baseUrl.accountUrl, baseUrl.accept)
                // reaproveita o servico ja criado ou cria um novo pelo Retrofit
                val contract: ContratosContract
                if (apiClient.services.containsKey(ContratosContract::class.java)) {
                    contract = apiClient.services[ContratosContract::class.java] as ContratosContract
                } else {
                    val retrofit = apiClient.retrofit ?: apiClient.createRetrofit()
                    apiClient.retrofit = retrofit
                    // A null from create becomes NullResponseException, so a null contract is
                    // never stored in services.
                    contract = retrofit.create(ContratosContract::class.java) ?: throw NullResponseException()
                    apiClient.services[ContratosContract::class.java] = contract
                }
                // Requests the items of the tapped contract by its contract number, which must be
                // non-null, and passes null for the last two arguments. The call is asynchronous.
                // ParcelasLoadedAction receives the adapter and the tapped position for when the
                // response arrives.
                contract.getItems(baseUrl.applicationClientId,
                                  ApiClient.getSessionId(),
                                  adapter.contratos[position].contractNumber!!,
                                  null,
                                  null)
                    .enqueue(ContratoItemCallback(ParcelasLoadedAction(adapter, position), adapter.contexto))
            }
            // InstallmentAdapter
            3 -> {
                val adapter = target as InstallmentAdapter

                // Same swap of old and new selection as in the PropositoAdapter branch, but only
                // the two rows are redrawn and no flag on the items is changed.
                val old = adapter.selectedPosition
                adapter.selectedPosition = this.position
                adapter.selectedItem = adapter.items[this.position]
                adapter.notifyItemChanged(old)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.onItemSelected(adapter.selectedItem!!)
            }
            // SimulacaoParcelasAdapter
            4 -> {
                val adapter = target as SimulacaoParcelasAdapter

                // Same swap for simulation rows. valueSelected carries the tapped simulation to
                // onItemSelected.
                val old = adapter.selectedPosition
                adapter.selectedPosition = this.position
                adapter.valueSelected = adapter.simulacoes[this.position]
                adapter.notifyItemChanged(old)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.onItemSelected(adapter.valueSelected)
            }
            // ExtratoAdapter
            5 -> {
                val adapter = target as ExtratoAdapter

                // Rows that are not selectable ignore the tap. Tapping the selected row clears the
                // selection to -1, and tapping another row moves the selection there and redraws
                // both rows. Example: with 4 selected, tapping 4 clears it, and tapping 7 redraws
                // rows 4 and 7.
                if (adapter.items[this.position].isSelectable()) {
                    val old = adapter.selectedPosition
                    when (this.position) {
                        old -> {
                            // The redraw is only scheduled here, so the row is rebound after
                            // selectedPosition has become -1 on the next line.
                            adapter.notifyItemChanged(old)
                            adapter.selectedPosition = -1
                        }
                        else -> {
                            adapter.selectedPosition = this.position
                            adapter.notifyItemChanged(old)
                            adapter.notifyItemChanged(adapter.selectedPosition)
                        }
                    }
                }
            }
            // TransferenciaFavoritoAdapter
            6 -> {
                val adapter = target as TransferenciaFavoritoAdapter

                adapter.apply {
                    // Copies the agency and account of the tapped transfer into the adapter's
                    // shared favoritosRequest. The request is then serialized into the
                    // mFavoritoDados extra, and its other fields keep whatever values they already
                    // held.
                    val agencyCode = transferencias[this@MultiActionClickListener.position].agencyCode
                    favoritosRequest.agency = agencyCode
                    favoritosRequest.account = transferencias[this@MultiActionClickListener.position].accountNumber

                    val intent = Intent(activity, ConferenciaFavoritoActivity::class.java)
                    intent.putExtra("mFavoritoDados", Gson().toJson(favoritosRequest))
                    intent.putExtra("tipoFavorito", activity.tipoFavorito)
                    intent.putExtra("tipoPessoa", TipoPessoaEnum.PARA_OUTRAS_PESSOAS)

                    activity.startActivity(intent)
                }
            }
            // PixFavoritosAdapter
            7 -> {
                val adapter = target as PixFavoritosAdapter

                with(adapter.activity) {
                    var intent: Intent

                    // For PIX favorites, the rows list the favorite's accounts first and its keys
                    // after them. A position below contas.size picks an account, and larger
                    // positions index into chaves after that size is subtracted. Example: with 2
                    // accounts, position 3 selects chaves[1]. Favorites of any other type open the
                    // trusted-PIX password screen instead.
                    if (tipoFavorito == TipoFavoritoEnum.PIX) {
                        // pix
                        val favorito = adapter.favorito

                        if (this@MultiActionClickListener.position < favorito.contas!!.size) {
                            // pix conta
                            val conta = favorito.contas!![this@MultiActionClickListener.position]

                            // montando o objeto de pagamento Pix
                            val pagamento = PagamentoPixModel()
                            // Builds a PIX payment to the chosen account from the favorite's name
                            // and document and the account's bank data. accountType must be
                            // non-null. The payment goes to the amount screen as JSON.
                            pagamento.beneficiaryName = favorito.nomeFavorito
                            pagamento.documentBeneficiary = favorito.documentoFavorito
                            pagamento.beneficiaryInstitutionName = conta.bankName
                            pagamento.beneficiaryInstitutionCode = conta.bankIspb
                            pagamento.beneficiaryAccountType = conta.accountType!!.accountTypeCode
                            pagamento.beneficiaryAccountNumber = conta.accountNumber
                            pagamento.beneficiaryAgencyCode = conta.agency

                            intent = Intent(this, PixTransferirValorActivity::class.java)
                            intent.putExtra("pagamento", Gson().toJson(pagamento))

                            startActivity(intent)
                        } else { // pix chave

                            val chave = favorito.chaves!![this@MultiActionClickListener.position - favorito.contas!!.size]

                            // A key is not paid directly: the receiver's data is first looked up
                            // through the PIX key manager URL.
                            val baseUrl = ApiConfig.current
                            val apiClient = ApiClient(baseUrl.pixKeyManagerUrl, baseUrl.accept)
                            // reaproveita o servico ja criado ou cria um novo pelo Retrofit
                            val contract: PixKeyManagerContract
                            if (apiClient.services.containsKey(PixKeyManagerContract::class.java)) {
                                contract = apiClient.services[PixKeyManagerContract::class.java] as PixKeyManagerContract
                            } else {
                                val retrofit = apiClient.retrofit ?: apiClient.createRetrofit()
                                apiClient.retrofit = retrofit
                                contract = retrofit.create(PixKeyManagerContract::class.java) ?: throw NullResponseException()
                                apiClient.services[PixKeyManagerContract::class.java] = contract
                            }
                            // The key type id, the key value, the refresh token and the account id
                            // are all asserted non-null before the call. The lookup is
                            // asynchronous, and PixConsultaResultAction receives the adapter and
                            // the key to handle the response.
                            val consulta = ConsultarDadosPagPixModel(chave.keyType!!.keyTypeId!!, chave.keyValue!!)
                            contract.dadosRecebedorHideDocument(baseUrl.applicationClientId,
                                                                ApiClient.getRefreshToken()!!,
                                                                baseUrl.applicationClientId,
                                                                ApiClient.getSessionId(),
                                                                ApiClient.getAccountData()?.id!!,
                                                                consulta)
                                .enqueue(DadosPagPixCallback(PixConsultaResultAction(adapter,
                                                                                     chave),
                                                             adapter.activity))
                        }
                    } else {
                        intent = Intent(this, PixConfiaveisCadastrarSenhaActivity::class.java)

                        startActivity(intent)
                    }
                }
            }
            // FavoritosPixListAdapter
            8 -> {
                val adapter = target as FavoritosPixListAdapter

                // Opens the account list of the tapped favorite, passed as JSON. The result
                // returns to adapter.context under request code 42.
                var intent = Intent(adapter.context, ListaContasFavoritoActivity::class.java)
                intent.putExtra("favoritoSelecionado", Gson().toJson(adapter.lista[position]))
                intent.putExtra("tipoFavorito", adapter.context.tipoFavorito)

                adapter.context.startActivityForResult(intent, 42)
            }
            // PixKeyListAdapter
            10 -> {
                val adapter = target as PixKeyListAdapter
                // Looks up the tapped key and hands it to the adapter's own onItemClick callback.
                val chave = adapter.keys[position]

                adapter.onItemClick(chave)
            }
            else -> {
                // Reached by any code that has no branch of its own. Fills the adapter's shared
                // transfer model as a TEC transfer to a checking account, using the tapped item's
                // bank, agency, account and name. It then opens the amount screen with that model
                // as JSON and contaSemear set to true.
                val adapter = target as TransferFavoriteAdapter

                with(adapter) {
                    this.transfer.apply {
                        typeTransfer = TipoTransferenciaEnum.TEC.value
                        favoredAccountType = TipoContaEnum.CORRENTE.value
                        favoredAgencyNumber = this@with.items[position].agencyCode
                        favoredBankCode = this@with.items[position].bankCode
                        favoredAccountNumber = this@with.items[position].accountNumber
                        favoredName = this@with.items[position].name
                    }

                    val intent = Intent(mContext, TransferenciaValorActivity::class.java).apply {
                        putExtra("modelo", Gson().toJson(this@with.transfer))
                        putExtra("contaSemear", true)
                    }
                    this@with.mContext.startActivity(intent)
                }
            }
        }
    }
}
