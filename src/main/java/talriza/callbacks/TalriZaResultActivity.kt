/*
 * Base screen that turns a code-consult result into the next Pix step. Each open method copies the
 * consult fields into a request model and picks the target activity from the QR type, due date,
 * value or modality. It then sends the request model and the original consult as JSON extras and
 * finishes itself. Withdrawal and change results that carry a due date stop at a warning dialog
 * instead, and back presses are routed to a click on the header image view.
 */
package talriza.callbacks

import android.content.Intent

import app.pinentry.BaseActivity

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoPixEnum
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.request.PixSaqueTrocoModel
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel
import br.com.altelio.contadigital.ui.pix.pagamento.PixPagarParaQuemActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComValorActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSemValorActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixTrocoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity

import com.google.gson.Gson

import api.client.DialogFactory

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

open class TalriZaResultActivity : BaseActivity() {

    /**
     * Builds the payment model for a NORMAL result. The transaction value is copied as returned,
     * so it may be null or zero, and that decides the screen below.
     */
    fun openPixPagamento(consulta: TalriZaCodeConsultResponseModel) {

        val pagamentoPixModel = PagamentoPixModel().also {
            it.beneficiaryName = consulta.name
            it.documentBeneficiary = consulta.document
            it.endToEnd = consulta.endToEnd
            it.key = consulta.addressingKey
            it.keyType = consulta.keyType
            it.beneficiaryInstitutionCode = consulta.institutionCode
            it.beneficiaryInstitutionName = consulta.namePsp
            it.beneficiaryAccountNumber =consulta.account
            it.beneficiaryAgencyCode = consulta.agency
            it.transactionValue = consulta.value
            it.internalReference = consulta.reference
            it.type = TipoPixEnum.QRCODE.value
            val date = Date()
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            // If formatting throws, paymentDate becomes an empty string instead of the exception
            // escaping. The date uses the default locale and time zone.
            it.paymentDate = try {
                format.format(date)
            } catch (e: Exception) {
                ""
            }

        }

        // Branches are checked in order. A DINAMICO code with a due date goes to the payee screen
        // even when it has a value. Otherwise a null or 0.0 value asks the user for an amount, and
        // any other value goes to the value-and-date screen; for example, a static code worth 25.0
        // takes the third branch. The type match is case-sensitive.
        val intent = when {
            consulta.typeQrCode.equals("DINAMICO", ignoreCase = false) && consulta.dueDate != null ->
            Intent(this, PixPagarParaQuemActivity::class.java)
            pagamentoPixModel.transactionValue == null || pagamentoPixModel.transactionValue == 0.0 ->
            Intent(this, PixTransferirValorActivity::class.java)
            else ->
            Intent(this, PixTransferirValorDataActivity::class.java).apply {
                // valueInformed is true only when modalityChangeWithdrawal is exactly 1. Null or
                // any other number gives false.
                putExtra("valueInformed", consulta.modalityChangeWithdrawal == 1L)
            }
        }

        // Both extras are JSON strings built by Gson from the objects' fields, so the receiving
        // screen gets copies rather than the objects themselves.
        intent.putExtra("pagamento", Gson().toJson(pagamentoPixModel))
        intent.putExtra("consulta", Gson().toJson(consulta))
        startActivity(intent)
        // Finishing removes this screen from the back stack, so pressing back on the target does
        // not return here.
        finish()
    }

    fun openPixSaque(consulta: TalriZaCodeConsultResponseModel) {
        // A due date stops the withdrawal flow: only the warning dialog is shown, and this screen
        // stays open.
        if(consulta.dueDate!=null){
            DialogFactory.postDialog(
                context = this,
                image = R.mipmap.ic_aviso_amarelo,
                title = getString(R.string.info_dialog_title),
                message = getString(R.string.codigobarras_invalido),
                button =  getString(R.string.btnSair)
            )
        }else{

            val pixSaqueTrocoModel  = PixSaqueTrocoModel().also {
                it.endToEnd = consulta.endToEnd
                it.key = consulta.addressingKey
                it.keyType = consulta.keyType
                it.beneficiaryInstitutionCode = consulta.institutionCode
                it.beneficiaryInstitutionName = consulta.namePsp
                it.beneficiaryAccountNumber = consulta.account
                it.beneficiaryAgencyCode = consulta.agency
                it.internalReference = consulta.reference
                it.beneficiaryName = consulta.name
                it.beneficiaryAccountType = consulta.accountType
                it.documentBeneficiary = consulta.document
                // A withdrawal always sends 0.00 as the transaction value, and the amount travels
                // in cash.
                it.transactionValue = 0.00
                it.cash  = consulta.amountExchangewithdrawal
                it.agentModality = consulta.agentModality
                it.withdrawalServiceProvider  = consulta.withdrawalServiceProvider
                it.typePix  = consulta.typePix
                val date = Date()
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                it.paymentDate = try {
                    format.format(date)
                } catch (e: Exception) {
                    ""
                }
                it.type = TipoPixEnum.QRCODE.value
            }

            val intent : Intent
            // For ESTATICO codes, modality 1 opens the no-value screen and any other modality
            // opens the with-value screen. Every other type goes to PixSaqueActivity, and because
            // the match is case-sensitive, "estatico" also counts as non-static.
            if(consulta.typeQrCode.equals("ESTATICO", ignoreCase = false)){
                if(consulta.modalityChangeWithdrawal==1L){
                    intent = Intent(this, PixSaqueSemValorActivity::class.java)
                }else{
                    intent = Intent(this, PixSaqueComValorActivity::class.java)
                }
            }else{
                intent = Intent(this, PixSaqueActivity::class.java)
            }

            intent.putExtra("pixSaqueTroco", Gson().toJson(pixSaqueTrocoModel))
            intent.putExtra("consulta", Gson().toJson(consulta))
            startActivity(intent)
            finish()
        }

    }

    fun openPixTroco(consulta: TalriZaCodeConsultResponseModel) {
        // Same due-date rule as openPixSaque: only the warning dialog is shown, and nothing is
        // started or finished.
        if(consulta.dueDate!=null){
            DialogFactory.postDialog(
                context = this,
                image = R.mipmap.ic_aviso_amarelo,
                title = getString(R.string.info_dialog_title),
                message = getString(R.string.codigobarras_invalido),
                button =  getString(R.string.btnSair)
            )
        }else{
            val pixSaqueTrocoModel = PixSaqueTrocoModel().also {
                it.endToEnd = consulta.endToEnd
                it.key = consulta.addressingKey
                it.keyType = consulta.keyType
                it.beneficiaryInstitutionCode = consulta.institutionCode
                it.beneficiaryInstitutionName = consulta.namePsp
                it.beneficiaryAccountNumber = consulta.account
                it.beneficiaryAgencyCode = consulta.agency
                it.internalReference = consulta.reference
                it.beneficiaryName = consulta.name
                it.beneficiaryAccountType = consulta.accountType
                it.documentBeneficiary = consulta.document
                // Unlike a withdrawal, a change sends finalValue as the transaction value,
                // alongside the cash amount.
                it.transactionValue = consulta.finalValue
                it.cash = consulta.amountExchangewithdrawal
                it.agentModality = consulta.agentModality
                it.withdrawalServiceProvider = consulta.withdrawalServiceProvider
                it.typePix = consulta.typePix
                val date = Date()
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                it.paymentDate = try {
                    format.format(date)
                } catch (e: Exception) {
                    ""
                }
                it.type = TipoPixEnum.QRCODE.value
            }

            // Every change result without a due date goes to the same screen, whatever its QR
            // type.
            val intent = Intent(this, PixTrocoActivity::class.java)
            intent.putExtra("pixSaqueTroco", Gson().toJson(pixSaqueTrocoModel))
            intent.putExtra("consulta", Gson().toJson(consulta))
            startActivity(intent)
            finish()
        }

    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
    }

    /**
     * Back acts as a tap on the header image view, so that view's click listener decides what back
     * does. super is not called, so with no listener back does nothing.
     */
    override fun onBackPressed() {
        itensCabecalhoModeloNovoBinding.imageView.performClick()
    }

    /**
     * This hook and the next both return false, opting this screen out of a light and a
     * transparent status bar.
     */
    override fun useLightStatusBar(): Boolean {
        return false
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

}
