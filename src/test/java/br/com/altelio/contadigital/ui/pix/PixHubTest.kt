package br.com.altelio.contadigital.ui.pix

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
class PixHubTest {

    @get:Rule val bank = BankRule()

    @Test
    fun theFirstVisitShowsTheIntroThenThePixHome() {
        val device = Device()
        device.login()
        device.click(R.id.ivPix)
        assertTrue(device.runUntil { device.screen is PixPrimeiroAcessoActivity })
        repeat(7) { device.click(R.id.btAvancar); device.runUntil(1) { false } }
        assertTrue(device.runUntil { device.screen is BrinoRoActivity })
        device.runUntilQuiet(20, 2)
    }
}
