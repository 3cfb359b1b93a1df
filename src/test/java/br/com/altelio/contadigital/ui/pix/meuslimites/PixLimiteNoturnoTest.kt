/*
 * Moves the start of the PIX night period from 20:00 to 22:00. The night editor opens with 20
 * hours checked; 22 is chosen and confirmed with the transaction password and a success dialog.
 * The limits list is then reopened from BrinoRoActivity to check both periods.
 */
package br.com.altelio.contadigital.ui.pix.meuslimites

import android.widget.RadioButton
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.openLimits
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixLimiteNoturnoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun theNightPeriodStartsAtTenWithThePassword() {
        val device = Device()
        device.openLimits()
        device.click(R.id.btNoturno)
        val noturno = device.waitFor<PixMeusLimiteNoturnoEditarActivity>()
        // Polled until the editor shows the current start of the night period, 20 hours.
        assertTrue(device.runUntil { noturno.findViewById<RadioButton>(R.id.rb20Horas).isChecked })
        device.click(R.id.rb22Horas)
        device.click(R.id.btAjustar)
        device.waitFor<PixMeuLimiteNoturnoSenhaActivity>()
        device.typeTransactionPassword()
        device.clickInDialog(device.screen!!.getString(R.string.pix_meuslimites_editardialog_success_btn1))

        // After the success dialog the flow lands on BrinoRoActivity, from which the limits list
        // is opened again and loaded afresh.
        device.waitFor<BrinoRoActivity>()
        device.click(R.id.tvMeusLimites)
        device.waitFor<PixMeusLimitesHomeActivity>()
        device.click(R.id.btLimitesPix)
        val limites = device.waitFor<PixMeusLimitesActivity>()
        assertTrue(device.runUntil { limites.binding.nightPeriod.text == "22:00 às 06:00" })
        // Read once, without polling, after the night text has arrived; the day period is its
        // complement, 06:00 to 22:00.
        assertTrue(limites.binding.dayPeriod.text == "06:00 às 22:00")
    }
}
