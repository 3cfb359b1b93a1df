package br.com.altelio.contadigital.ui.cartao

import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class ExploreTcardTest {
    @get:Rule val bank = BankRule()

    private fun tile(id: Int) {
        val device = Device()
        device.login()
        println("=== tile")
        device.click(id)
        device.runUntilQuiet(30, 3)
        println("=== visited " + device.visited)
    }

    @Test fun card() = tile(R.id.ivCartao)
    @Test fun loan() = tile(R.id.ivEmprestimo)
    @Test fun contracts() = tile(R.id.ivContratos)
    @Test fun retail() = tile(R.id.ivCreditConfirmation)
}
