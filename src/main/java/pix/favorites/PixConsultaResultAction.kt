/*
 * Receives the result of looking up a PIX key for a saved favourite and then either warns or moves
 * on to payment. When the returned document differs from the favourite's documentoFavorito, it
 * shows a cancelable warning dialog and stops. Otherwise it fills a PagamentoPixModel from the
 * result and opens PixTransferirValorActivity with it as JSON.
 */
package pix.favorites

import android.content.Intent
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoPixEnum
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.response.ConsultaDadosPixHideDocumentResponseModel
import br.com.altelio.contadigital.model.response.FavoritosPixKeyModel
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorActivity
import api.client.DialogFactory
import com.google.gson.Gson

class PixConsultaResultAction(
    private val adapter: PixFavoritosAdapter,
    private val chave: FavoritosPixKeyModel
) : (ConsultaDadosPixHideDocumentResponseModel) -> Unit {

    override fun invoke(result: ConsultaDadosPixHideDocumentResponseModel) {
        // Kotlin's != calls equals, so this compares document values, not references.
        if (adapter.favorito.documentoFavorito != result.document) {
            DialogFactory.postDialog(
                adapter.activity,
                R.mipmap.ic_aviso_amarelo,
                adapter.activity.getString(R.string.info_dialog_title),
                adapter.activity.getString(R.string.info_dialog_chave_nao_pertence),
                adapter.activity.getString(R.string.btnVoltar),
                cancelable = true
            )
            return
        }
        val pagamento = PagamentoPixModel()
        pagamento.beneficiaryName = result.name
        pagamento.documentBeneficiary = result.document
        pagamento.endToEnd = result.endToEnd
        pagamento.key = result.key
        // The key type comes from the saved favourite key, not from the lookup result, and keyType
        // must be set.
        pagamento.keyType = chave.keyType!!.keyTypeId
        pagamento.beneficiaryInstitutionCode = result.institution
        pagamento.beneficiaryInstitutionName = result.pspName
        pagamento.beneficiaryAccountNumber = result.account
        pagamento.beneficiaryAgencyCode = result.agency
        // Marks the payment as key-based.
        pagamento.type = TipoPixEnum.CHAVE.value
        pagamento.hideDocument = result.hideDocument!!

        val intent = Intent(adapter.activity, PixTransferirValorActivity::class.java)
        intent.putExtra("pagamento", Gson().toJson(pagamento))
        adapter.activity.startActivity(intent)
    }
}
