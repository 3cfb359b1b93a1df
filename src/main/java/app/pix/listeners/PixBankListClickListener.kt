/*
 * Dispatches clicks on the bank-choice screen by action code. Code 0 animates the search card.
 * Code 1 copies the selected bank's name and ISPB code into the payment and opens the
 * agency/account screen. Any other code rebuilds mListaBancosFiltrada from mListaBancos by the
 * typed text and redraws it, which changes what selectedBancoIndex points at.
 */
package app.pix.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixBanksResponseModel
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirBancoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirContaAgenciaActivity
import com.google.gson.Gson
import java.util.Locale

class PixBankListClickListener(private val activity: PixTransferirBancoActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                //Card de pesquisar banco
                TransitionUtils.animateConstraints(
                    activity,
                    R.id.clMainLayout,
                    R.id.clMainCardBody,
                    PixTransferirBancoActivity.AnimationCallback(activity),
                    false
                )
            }
            1 -> {
                //Continuar
                if (activity.selectedBancoIndex != -1 && activity.selectedBankCode?.isNotEmpty() == true) {
                    // selectedBancoIndex indexes the filtered list, so it has to match
                    // mListaBancosFiltrada as it stands after the last search; -1 means nothing is
                    // selected.
                    activity.pagamento.beneficiaryInstitutionName = activity.mListaBancosFiltrada[activity.selectedBancoIndex].bankName
                    // The next screen gets the payment only as the Gson string under the
                    // "pagamento" extra, so these two fields must be set before serialising.
                    activity.pagamento.beneficiaryInstitutionCode = activity.mListaBancosFiltrada[activity.selectedBancoIndex].ispbCode
                    activity.startActivity(
                        Intent(activity, PixTransferirContaAgenciaActivity::class.java)
                            .putExtra("pagamento",  Gson().toJson(activity.pagamento))
                    )
                } else {
                    // Reached both when no index is set and when selectedBankCode is null or
                    // empty.
                    Toast.makeText(activity, "Selecione um banco a partir da lista.", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                //Inicia pesquisa de banco
                val textToSearch = activity.binding.inputField.text.toString().uppercase(Locale.getDefault())
                // Names are compared case-insensitively, since both sides are uppercased in the
                // default locale, but bankCode is compared as typed. For example, "abc" becomes
                // "ABC" and matches any name containing it. Empty text matches every bank. Every
                // entry needs a non-null bankName and bankCode for the !! operators.
                activity.mListaBancosFiltrada = activity.mListaBancos.filter { it.bankName!!.uppercase(Locale.getDefault()).contains(textToSearch) || it.bankCode!!.contains(textToSearch) } as ArrayList<PixBanksResponseModel>
                // Called after the list is replaced so the redraw sees the new filtered list.
                activity.updateBankList()
            }
        }
    }
}
