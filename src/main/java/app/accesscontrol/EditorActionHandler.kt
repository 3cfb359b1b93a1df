/*
 * Turns the soft keyboard's Done action into a screen-specific step. An EditorActionHandler is
 * attached to a text field with a target object and an integer kind. On each Done event the kind
 * picks a branch that casts the target to one screen type, then either clicks that screen's
 * continue button, runs a stored lambda, or collapses an input into a title view. Only
 * EditorInfo.IME_ACTION_DONE triggers any work, and every other action id falls through to a false
 * return. The kind must match the target's real type, because the branches cast before checking
 * the action id.
 */
package app.accesscontrol

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import br.com.altelio.contadigital.ui.favoritos.CadastroContaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.CadastroContaSemearFavoritoActivity
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaPasso2Activity
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario2Activity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso4Fragment
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso1Activity
import br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar2QualValorActivity
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver2ValorActivity
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver3DescricaoActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSemValorActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixTrocoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirCPFCNPJActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirContaAgenciaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirNomeActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaCPFCNPJActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaContaAgenciaActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaNomeActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaValorActivity

import api.client.DeviceUtils

import app.pagamentos.ui.BoletoCallback
import app.pagamentos.ui.NoOpFunction0Secondary

import api.BoletoPaymentService

/**
 * Target and kind are fixed at construction and read on every event. FormField passes a lambda
 * with kind 0, and the other kinds expect the matching screen object or a Button.
 */
class EditorActionHandler(
    private val target: Any?,
    private val kind: Int
) : TextView.OnEditorActionListener {
    /**
     * Returns true only from branches that return explicitly after handling Done. Kind 0 and kinds
     * 5, 6, 7, 8 and 11 do their work on Done but still return false, so the action is not
     * reported as consumed.
     */
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Each branch casts target before looking at actionId, so a target of the wrong type fails
        // at the cast for any action, not just Done.
        when (kind) {
            0 -> {
                // This is the lambda supplied by FormField. It runs only on Done, and it has no
                // effect on the return value.
                val action = target as (() -> Unit)
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    action()
                }
            }
            1 -> {
                target as CadastroContaFavoritoActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // performClick runs the button's own click listener, so whatever that listener
                    // checks or starts happens exactly as if the user had tapped it.
                    target.binding.btContinuar.performClick()
                    return true
                }
            }
            2 -> {
                target as CadastroContaSemearFavoritoActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.actionButton.performClick()
                    return true
                }
            }
            3 -> {
                target as GeracaoCobrancaPasso2Activity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Collapses the edited value into a read-only title. The secondary button is
                    // hidden and its text is copied into titleView, then the title and footer are
                    // shown. INVISIBLE keeps the button's layout space, so surrounding views do
                    // not shift.
                    target.binding.secondaryButton.visibility = View.INVISIBLE
                    target.binding.titleView.text = target.binding.secondaryButton.text
                    target.binding.titleView.visibility = View.VISIBLE
                    target.binding.footerView.visibility = View.VISIBLE

                    // Focus moves to mainView before the keyboard is hidden, so the edited field
                    // no longer holds it.
                    target.binding.mainView.requestFocus()

                    DeviceUtils.hideKeyboard(target)
                    return true
                }
            }
            4 -> {
                // The cast allows null. A null target makes the click a no-op, but Done is still
                // reported as consumed.
                val button = target as Button?
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    button?.performClick()
                    return true
                }
            }
            5 -> {
                target as EsqueciSenhaQuestionario1Activity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.sendButton.performClick()
                }
            }
            6 -> {
                target as EsqueciSenhaQuestionario2Activity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.nextButton.performClick()
                }
            }
            7 -> {
                target as AlterarSenhaNovaActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.continueButton.performClick()
                }
            }
            8 -> {
                target as AlterarSenhaNovaSenhaActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.continueButton.performClick()
                }
            }
            9 -> {
                target as OnboardingPasso4Fragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.actionButton.performClick()
                    return true
                }
            }
            10 -> {
                target as PagamentosPasso1Activity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Barcode digits without spaces, dots, line breaks or dashes
                    val barcode = target.binding.barcodeLayout.barcodeField.text.toString()
                        .replace(" ", "")
                        .replace(".", "")
                        .replace("\n", "")
                        .replace("-", "")
                    // && binds tighter than ||, so this reads as (utility bill and 48 digits) or
                    // (not utility bill and 47 digits). For example, 47 digits typed with 5 spaces
                    // and 2 dots make 54 characters, which strip down to 47, and that code
                    // proceeds only when isUtilityBill is false.
                    if (target.isUtilityBill && barcode.length == 48 || !target.isUtilityBill && barcode.length == 47) {
                        DeviceUtils.hideKeyboard(target)
                        // The keyboard is hidden before payment starts, and BoletoCallback is
                        // built on the same screen instance that started the payment.
                        BoletoPaymentService(target).payBarcode(barcode, true, BoletoCallback(target), NoOpFunction0Secondary)
                    }
                    // Done is consumed whether or not the length matched, so a code of any other
                    // length is ignored without further action from this handler.
                    return true
                }
            }
            11 -> {
                target as PixChave2DadosActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.previewView.performClick()
                }
            }
            12 -> {
                target as PixCobrar2QualValorActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.button.performClick()
                    return true
                }
            }
            13 -> {
                target as PixDevolver2ValorActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.btContinuar.performClick()
                    return true
                }
            }
            14 -> {
                target as PixDevolver3DescricaoActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.btEnviarDuvida.performClick()
                    return true
                }
            }
            15 -> {
                target as PixSaqueActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Same collapse pattern as kind 3. The input is hidden but keeps its text,
                    // which is read again below for the model.
                    target.binding.firstInputField.visibility = View.INVISIBLE
                    target.binding.titleText.text = target.binding.firstInputField.text
                    target.binding.titleText.visibility = View.VISIBLE
                    target.binding.firstImage.visibility = View.VISIBLE

                    DeviceUtils.hideKeyboard(target)

                    // freeField takes the raw text of the now-hidden input field.
                    target.model.freeField = target.binding.firstInputField.text.toString()
                    // Focus goes to inputButton so the hidden field does not keep it.
                    target.binding.inputButton.requestFocus()
                    return true
                }
            }
            16 -> {
                target as PixSaqueSemValorActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.actionButton.performClick()
                    return true
                }
            }
            17 -> {
                target as PixTrocoActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.firstInputField.visibility = View.INVISIBLE
                    target.binding.titleText.text = target.binding.firstInputField.text
                    target.binding.titleText.visibility = View.VISIBLE
                    target.binding.firstImage.visibility = View.VISIBLE

                    DeviceUtils.hideKeyboard(target)

                    // Unlike kind 15, this reads titleText. It holds the input's text only because
                    // the copy from firstInputField happens above, and moving that copy below this
                    // line would store the old title.
                    target.model.freeField = target.binding.titleText.text.toString()
                    target.binding.inputButton.requestFocus()
                    return true
                }
            }
            18 -> {
                target as PixTransferirCPFCNPJActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.nextButton.performClick()
                    return true
                }
            }
            19 -> {
                target as PixTransferirContaAgenciaActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.continueButton.performClick()
                    return true
                }
            }
            20 -> {
                target as PixTransferirNomeActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.nextButton.performClick()
                    return true
                }
            }
            21 -> {
                target as PixTransferirValorActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.nextButton.performClick()
                    return true
                }
            }
            22 -> {
                target as TransferenciaCPFCNPJActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.nextButton.performClick()
                    return true
                }
            }
            23 -> {
                target as TransferenciaContaAgenciaActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.nextButton.performClick()
                    return true
                }
            }
            24 -> {
                target as TransferenciaNomeActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.nextButton.performClick()
                    return true
                }
            }
            else -> {
                // Any kind other than 0 to 24, including negative values, lands here and is
                // treated as TransferenciaValorActivity.
                target as TransferenciaValorActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.nextButton.performClick()
                    return true
                }
            }
        }
        // Reached for every action id other than Done, and for the Done branches that do not
        // return early.
        return false
    }
}
