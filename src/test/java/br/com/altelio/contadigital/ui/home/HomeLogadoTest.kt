/*
 * Logs in and taps the balance on the home, checking that it is revealed and that the currency
 * label and the value read together as one amount.
 */
package br.com.altelio.contadigital.ui.home

import android.widget.TextView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.reach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class HomeLogadoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun homeShowsTheBalanceOnTap() {
        val device = Device()
        device.login()
        device.click(R.id.tvSaldoContaValue)
        // The value shows only after the tap has been answered, so the check waits for it.
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains("2.500,00") })
        // The currency shows once, beside the value.
        val moeda = device.reach(device.screen!!.findViewById<TextView>(R.id.tvSaldoContaMoeda))
        // Joined with a single space, the separate currency and value views must give the full
        // amount.
        assertEquals("R\$ 2.500,00", moeda.text.toString() + " " + device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text)
    }
}
