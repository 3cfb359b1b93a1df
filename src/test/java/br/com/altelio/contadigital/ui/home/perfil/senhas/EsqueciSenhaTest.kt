/*
 * Replaces forgotten passwords through the security questions and an SMS code, and checks that
 * wrong answers keep the user at their step. The helpers chain together. firstQuestion goes from
 * the launcher through account and CPF to the first question. answerAndReplace answers both
 * questions, types the SMS code and sets the new password, while smsCode and typeSmsCode catch and
 * type the code. The session is cleared before each test, so every test starts logged out.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas

import android.widget.EditText
import android.widget.TextView
import api.ApiClient
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.acesso.LoginNovidadeActivity
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.home.MenuActivity
import br.com.altelio.contadigital.ui.dialogSays
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.home
import host.login
import host.reach
import host.received
import host.type
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class EsqueciSenhaTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Each test is a new start of the app: the session the class's earlier test left goes, as BankRule's end does. */
    @Before
    fun newProcess() = ApiClient.clearSession()

    /** From the launcher, Maria's account and CPF, then "forgot my password", up to its first question. */
    private fun Device.firstQuestion(): EsqueciSenhaQuestionario1Activity {
        home()
        click(R.id.btEntrar)
        // The novelty screen may come first; its own Entrar button gets past it.
        assertTrue(runUntil { screen is LoginNovidadeActivity || screen is AcessarContaActivity })
        if (screen is LoginNovidadeActivity) click(R.id.btEntrar)
        waitFor<AcessarContaActivity>()
        type(R.id.etConta, "0010001-7")
        type(R.id.etCPF, "52998224725")
        click(R.id.btEntrar)
        waitFor<AcessarContaSenhaActivity>()
        click(R.id.tvEsqueceuSenha)
        val pergunta1 = waitFor<EsqueciSenhaQuestionario1Activity>()
        // The questions arrive after the screen opens, so no answer is typed until they have.
        assertTrue(runUntil { pergunta1.response.questions != null })
        return pergunta1
    }

    /** Goes on to the SMS screen and answers the code sent. */
    private fun Device.smsCode(): String = received("code is (\\d{6})") {
        click(R.id.btContinuar)
        waitFor<EsqueciSenhaSMSActivity>()
    }.groupValues[1]

    /**
     * Each box is emptied first, since type adds to what a field holds; one digit goes into each
     * of the six boxes, so the code must have six digits.
     */
    private fun Device.typeSmsCode(code: String) =
        listOf(R.id.etSMS1, R.id.etSMS2, R.id.etSMS3, R.id.etSMS4, R.id.etSMS5, R.id.etSMS6).forEachIndexed { i, id ->
            reach(screen!!.findViewById<EditText>(id)).setText("")
            type(id, code[i].toString())
        }

    /**
     * From the first question: the birth date and the CEP, the SMS code and the new password
     * [nova] (refused one digit short first), up to the success screen, whose button ends the flow.
     */
    private fun Device.answerAndReplace(nascimento: String, cep: String, nova: String) {
        type(R.id.etRespostaQuest1, nascimento)
        click(R.id.btEsqSenhaQuest1Cont)
        waitFor<EsqueciSenhaQuestionario2Activity>()
        type(R.id.etRespostaQuest2, cep)
        typeSmsCode(smsCode())
        click(R.id.btEsqSenhaSMSCont)
        val novaSenha = waitFor<EsqueciSenhaNovaSenhaActivity>()
        // Five digits are refused with the first warning; the last digit, typed next, completes
        // the password, because typing adds to the fields.
        type(R.id.etSenhaNova, nova.dropLast(1))
        type(R.id.etSenhaConfirmar, nova.dropLast(1))
        click(R.id.btContinuar)
        dialogSays(novaSenha.getString(R.string.esqueci_senha_nova_senha_aviso1))
        topDialog()!!.dismiss()
        type(R.id.etSenhaNova, nova.takeLast(1))
        type(R.id.etSenhaConfirmar, nova.takeLast(1))
        click(R.id.btContinuar)
        waitFor<EsqueciSenhaSucessoTroca>()
        // Where this leads is checked by each caller: a login in one test, the logged home in the
        // other.
        click(R.id.btConcluir)
    }

    @Test
    fun forgottenAccessPasswordIsReplacedAfterTheQuestionsAndTheSmsCode() {
        val device = Device()
        device.firstQuestion()
        device.answerAndReplace("12/05/1985", "01310100", "314159")

        // Logging in with the new password proves that the replacement took.
        device.login(password = "314159")
    }

    /** The transaction password, from the logged menu (Ana: Maria's phone is bound to the other test's run). */
    @Test
    fun forgottenTransactionPasswordIsReplacedFromTheMenu() {
        val device = Device()
        device.login("0010003-3", "39053344705", "112358")
        device.click(R.id.ivImageProfile)
        device.waitFor<MenuActivity>()
        device.click(R.id.btSenhas)
        device.waitFor<SelecionarTipoSenhaActivity>()
        device.click(R.id.btSenhaMovimentacao)
        // The transaction-password kind offers the forgot option in its dialog, which leads to the
        // same questions as the logged-out flow.
        device.clickInDialog("Esqueci minha senha")
        val pergunta1 = device.waitFor<EsqueciSenhaQuestionario1Activity>()
        assertTrue(device.runUntil { pergunta1.response.questions != null })
        device.answerAndReplace("30/11/1992", "30130010", "271828")
        device.waitFor<HomeLogadoActivity>()
    }

    @Test
    fun wrongAnswerAndWrongSmsCodeKeepTheUserAtTheirStep() {
        val device = Device()
        val pergunta1 = device.firstQuestion()
        // A birth date one day off the right one.
        device.type(R.id.etRespostaQuest1, "13/05/1985")
        device.click(R.id.btEsqSenhaQuest1Cont)
        val aviso = pergunta1.getString(R.string.esqueci_senha_verificar_resposta)
        // The refusal text is taken from the app's strings and waited for in the top dialog.
        assertTrue(device.runUntil { topDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.toString() == aviso })
        assertTrue(device.screen is EsqueciSenhaQuestionario1Activity)
        topDialog()!!.dismiss()

        // The field is emptied first, since typing adds to it.
        device.reach(pergunta1.findViewById<EditText>(R.id.etRespostaQuest1)).setText("")
        device.type(R.id.etRespostaQuest1, "12/05/1985")
        device.click(R.id.btEsqSenhaQuest1Cont)
        device.waitFor<EsqueciSenhaQuestionario2Activity>()
        device.type(R.id.etRespostaQuest2, "01310100")
        val code = device.smsCode()
        // The last digit is raised by one, wrapping 9 to 0, so the code always differs: 123459
        // becomes 123450.
        device.typeSmsCode(code.dropLast(1) + ((code.last() - '0' + 1) % 10))
        device.click(R.id.btEsqSenhaSMSCont)
        assertTrue(device.runUntil { topDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.contains("Código inválido") == true })
        // The refused code leaves the user on the SMS screen.
        assertTrue(device.screen is EsqueciSenhaSMSActivity)
    }
}
