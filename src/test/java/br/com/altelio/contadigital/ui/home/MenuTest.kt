package br.com.altelio.contadigital.ui.home

import android.widget.TextView
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class MenuTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun menuShowsTheAccountAndLogoutReturnsToThePassword() {
        val device = Device()
        device.login()
        device.click(R.id.ivImageProfile)
        assertTrue(device.runUntil { device.screen is MenuActivity })
        assertTrue(device.screen!!.findViewById<TextView>(R.id.tvNome).text.contains("Maria"))
        device.click(R.id.btSair)
        device.runUntil(2) { false }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btOption2).performClick()
        assertTrue(device.runUntil { device.screen is AcessarContaSenhaActivity })
    }
}
