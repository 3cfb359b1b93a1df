package br.com.altelio.contadigital.ui.extrato

import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class ExtratoTest {

    @get:Rule val bank = BankRule()

    @Test
    fun statementListsTheAccountEntries() {
        val device = Device()
        device.login()
        device.click(R.id.ivExtrato)
        assertTrue(device.runUntil { (device.screen as? ExtratoActivity)?.findViewById<RecyclerView>(R.id.rvListaExtratos)?.adapter?.itemCount ?: 0 > 0 })
    }
}
