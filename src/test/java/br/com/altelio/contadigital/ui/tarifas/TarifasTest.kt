/*
 * Checks that the profile menu leads to a filled fees list. After login, tapping the profile image
 * must land on MenuActivity before the fees button is clicked.
 */
package br.com.altelio.contadigital.ui.tarifas

import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ui.home.MenuActivity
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

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class TarifasTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun menuOpensTheFeesList() {
        val device = Device()
        device.login()
        device.click(R.id.ivImageProfile)
        assertTrue(device.runUntil { device.screen is MenuActivity })
        device.click(R.id.btTarifas)
        // Passes only once the fees list's adapter has at least one item. While the screen, list
        // or adapter is still missing, the count reads as 0 and polling goes on.
        assertTrue(device.runUntil { (device.screen as? TarifasActivity)?.findViewById<RecyclerView>(R.id.rvTarifas)?.adapter?.itemCount ?: 0 > 0 })
    }
}
