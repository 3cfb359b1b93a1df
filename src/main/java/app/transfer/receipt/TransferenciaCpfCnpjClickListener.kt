/*
 * Handles clicks on the CPF/CNPJ step of a transfer. Code 0 animates the content layout into the
 * scroll view, and 1 opens the transfer calendar. Any other code validates the typed document: its
 * formatted length picks CPF or CNPJ, the matching AppUtils validator runs, and on success only
 * the digits are saved as the favoured document. The next screen depends on mMesmoBanco: same bank
 * goes to the account step, otherwise to bank selection, with the transfer carried as JSON.
 */
package app.transfer.receipt

import util.AppUtils
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import br.com.altelio.contadigital.enums.DocumentType
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaBancoActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaCPFCNPJActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaContaActivity

import com.google.gson.Gson

import api.client.DeviceUtils
import api.client.TransitionUtils


class TransferenciaCpfCnpjClickListener(
    private val activity: TransferenciaCPFCNPJActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Stays empty unless a validator fails, and the empty value is what later allows
        // navigation.
        var str = ""
        when (action) {
            0 ->
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding.contentLayout as ConstraintLayout).id,
                    (activity.binding.scrollView as NestedScrollView).id,
                    TransferenciaCPFCNPJActivity.TransitionCallback(activity),
                    false
                )
            1 ->
            {
                val intent = Intent(activity, PTRCalendarioActivity::class.java)
                intent.putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                activity.startActivity(intent)
            }
            else ->
            {
                DeviceUtils.hideKeyboard(activity)
                // 14 characters: formatted CPF, 18 characters: formatted CNPJ
                if ((activity.binding.headerView as AppCompatEditText).text.toString().length == 14 || (activity.binding.headerView as AppCompatEditText).text.toString().length == 18) {
                    // Reached only for lengths 14 or 18; any other length ends the click with no
                    // message and no navigation.
                    val transferenciaResponseModel = activity.mTransferencia
                    if (transferenciaResponseModel != null) {
                        // documentType is set before validation runs, so it stays set even when
                        // the document turns out invalid.
                        transferenciaResponseModel.documentType = if ((activity.binding.headerView as AppCompatEditText).text.toString().length == 14) {
                            DocumentType.CPF
                        } else {
                            DocumentType.CNPJ
                        }
                    }
                    // Since the length is either 14 or 18, at most one of these two checks
                    // applies; a failure sets str and falls through to the toast.
                    if ((activity.binding.headerView as AppCompatEditText).text.toString().length == 14 && !AppUtils.isValidCpf((activity.binding.headerView as AppCompatEditText).text.toString())) {
                        str = "Cpf inválido"
                    }
                    if ((activity.binding.headerView as AppCompatEditText).text.toString().length == 18 && !AppUtils.isValidCnpj((activity.binding.headerView as AppCompatEditText).text.toString())) {
                        str = "Cnpj inválido"
                    }
                    if (str == "") {
                        val transferenciaResponseModel2 = activity.mTransferencia
                        if (transferenciaResponseModel2 != null) {
                            val valueOf = (activity.binding.headerView as AppCompatEditText).text.toString()
                            val sb2 = StringBuilder()
                            val length = valueOf.length
                            // Strips the mask, e.g. 123.456.789-09 becomes 12345678909 (11
                            // digits), while an 18-character CNPJ yields 14 digits.
                            for (i in 0 until length) {
                                val charAt = valueOf[i]
                                if (Character.isDigit(charAt)) {
                                    sb2.append(charAt)
                                }
                            }
                            val sb3 = sb2.toString()
                            transferenciaResponseModel2.favoredDocument = sb3
                        }
                        // The !! throws NullPointerException when mMesmoBanco is null, so it must
                        // be set before this click.
                        val intent2 = if (activity.mMesmoBanco!!) {
                            Intent(activity, TransferenciaContaActivity::class.java)
                        } else {
                            Intent(activity, TransferenciaBancoActivity::class.java)
                        }
                        intent2.putExtra("modelo", Gson().toJson(activity.mTransferencia))
                        activity.startActivity(intent2)
                        // Returning here after navigation keeps the error toast below from
                        // showing.
                        return
                    }
                    // Shown only when a validator failed, with str naming which document type was
                    // rejected.
                    Toast.makeText(activity, str, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
