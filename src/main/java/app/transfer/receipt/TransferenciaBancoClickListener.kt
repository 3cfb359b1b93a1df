/*
 * Handles clicks on the bank selection step of a transfer, with the action code picking the
 * behaviour. Code 0 animates the button view into the second input, and 1 opens the calendar
 * filtered to transfers. Code 2 saves the chosen bank into the transfer model and opens the
 * account/agency step. Any other code filters the bank list by the search text. The filter reads
 * mListaBancos, filled by BancoListCallback, and writes mListaBancosFiltrada, which code 2 indexes
 * with mPosicaoBanco.
 */
package app.transfer.receipt

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BancoResponseModel
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaBancoActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaContaAgenciaActivity

import com.google.gson.Gson

import api.client.DeviceUtils
import api.client.TransitionUtils

class TransferenciaBancoClickListener(
    private val activity: TransferenciaBancoActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 ->
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding.buttonView as ConstraintLayout).id,
                    (activity.binding.secondInput as NestedScrollView).id,
                    TransferenciaBancoActivity.TransitionCallback(activity),
                    false
                )
            1 ->
            {
                val intent = Intent(activity, PTRCalendarioActivity::class.java)
                intent.putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                activity.startActivity(intent)
            }
            2 ->
            {
                // -1 means no bank has been picked yet; any other value is an index into the
                // filtered list, not the full one.
                if (activity.mPosicaoBanco == -1) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.selecione_um_banco_a_partir_da_lista),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    DeviceUtils.hideKeyboard(activity)
                    activity.mTransferencia?.setFavoredBankCode(activity.mListaBancosFiltrada[activity.mPosicaoBanco].codigo)
                    activity.mTransferencia?.setFavoredBankName(activity.mListaBancosFiltrada[activity.mPosicaoBanco].descricao)
                    val intent3 = Intent(activity, TransferenciaContaAgenciaActivity::class.java)
                    // The transfer reaches the next screen as JSON under the key modelo; when
                    // mTransferencia is null, the setters are skipped and Gson writes null.
                    intent3.putExtra("modelo", Gson().toJson(activity.mTransferencia))
                    activity.startActivity(intent3)
                }
            }
            else ->
            {
                // Keeps the banks whose code and name match the typed search text
                val text = (activity.binding.searchInput as EditText).text.toString().uppercase()
                val arrayList = ArrayList<BancoResponseModel>()
                for (next in activity.mListaBancos) {
                    val codigo = next.codigo
                    // Example: code "1" is padded to "  1", giving "  1  BANCO X", so typing "1"
                    // or "banco" matches it; an empty search keeps every bank, and a null code
                    // puts the text null before the name.
                    val label = ((if (codigo != null) codigo.padStart(3) else null) + "  " + next.descricao).uppercase()
                    if (label.contains(text, ignoreCase = false)) {
                        arrayList.add(next)
                    }
                }
                activity.mListaBancosFiltrada = arrayList
                // Called after the assignment so the list shows the newly filtered banks.
                activity.refreshBankList()
            }
        }
    }
}
