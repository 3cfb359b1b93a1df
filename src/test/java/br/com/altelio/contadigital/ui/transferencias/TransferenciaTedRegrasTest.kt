/*
 * Runs two TED rules end to end against BankRule. In the first, a TED above the balance is refused
 * on the password screen, and a scheduled TED of the same amount still reaches a receipt. In the
 * second, three wrong transaction passwords block the account and the dialog offers password
 * recovery. Both tests build the transfer with tedUpToDate and finish it with confirmTed from the
 * same package. Each test starts from a cleared API session, and the two log in as different
 * users.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.app.DatePickerDialog
import android.widget.EditText
import android.widget.TextView
import api.ApiClient
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.dialogSays
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The TED's rules: the bank refuses one over the balance, a scheduled one leaves the balance, and
 * the third wrong password blocks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class TransferenciaTedRegrasTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Each test is a new start of the app: the session the class's earlier test left goes, as BankRule's end does. */
    @Before
    fun newProcess() = ApiClient.clearSession()

    @Test
    fun tedOverTheBalanceIsRefusedAndAScheduledOneLeavesTheBalance() {
        val device = Device()
        device.login()
        // "300000" is typed as digits with cents last, so the TED is 3000,00.
        device.tedUpToDate("300000")
        device.click(R.id.btContinuar)
        device.confirmTed(device.waitFor<TransferenciaConfirmarActivity>())
        // The refusal arrives as a dialog while the password screen stays on top, and it is
        // dismissed before going home.
        device.dialogSays("Saldo insuficiente")
        assertTrue(device.screen is TransferenciaSenhaActivity)
        topDialog()!!.dismiss()
        device.backToHome()

        // Five days ahead makes the date a future one, so this TED is scheduled rather than sent.
        val dia = LocalDate.now().plusDays(5)
        device.tedUpToDate("300000")
        device.click(R.id.ivCalendario)
        val calendario = topDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, hence monthValue - 1.
        calendario.updateDate(dia.year, dia.monthValue - 1, dia.dayOfMonth)
        device.tap(calendario.getButton(DatePickerDialog.BUTTON_POSITIVE))
        // Waits until the dialog is closed before continuing.
        assertTrue(device.runUntil { !calendario.isShowing })
        device.click(R.id.btContinuar)
        val confirmar = device.waitFor<TransferenciaConfirmarActivity>()
        // The confirmation must label the date as scheduled before the TED is confirmed.
        assertTrue(device.runUntil { confirmar.binding.tvData.text.startsWith("Agendado") })
        device.confirmTed(confirmar)
        device.waitFor<TransferenciaComprovanteActivity>()

        device.backToHome()
        device.click(R.id.tvSaldoContaValue)
        // 2.500,00 is the figure expected after the refused TED and the scheduled one of 3000,00.
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains("2.500,00") })
    }

    /** Ana's: Maria's phone is bound to the other test's run. */
    @Test
    fun thirdWrongPasswordBlocksItAndTheDialogLeadsToItsRecovery() {
        val device = Device()
        // Logs in with a second account, document and password of its own.
        device.login("0010003-3", "39053344705", "112358")
        device.tedUpToDate("10000")
        device.click(R.id.btContinuar)
        // 000000 is the wrong password, and the loop below repeats it.
        device.confirmTed(device.waitFor<TransferenciaConfirmarActivity>(), "000000")
        // The first two failures each report the attempts left: 2 after the first, 1 after the
        // second.
        for (left in listOf("2 tentativas", "1 tentativa")) {
            device.dialogSays(left)
            topDialog()!!.dismiss()
            val senha = device.screen!!.findViewById<EditText>(R.id.etSenha)
            // If the field still holds six digits, Confirmar resends them; otherwise the wrong
            // password is typed again.
            if (senha.text.length == 6) device.click(R.id.btConfirmar) else device.typeTransactionPassword("000000")
        }
        // The third failure shows the blocked-password message, and its second button leads to the
        // recovery questionnaire.
        device.dialogSays(device.screen!!.getString(R.string.dialog_senha_mov_bloqueada_mensagem))
        device.clickInDialog(device.screen!!.getString(R.string.dialog_usuario_botao_2))
        device.waitFor<EsqueciSenhaQuestionario1Activity>()
    }
}
