package br.com.altelio.contadigital.ui.onboarding

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.via_retail.ViaRetailOnboardingActivity
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.home
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The onboarding jobs: via retail (J29) up to the SMS code; the documents from the opening (J31) are AccountOpeningTest's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class OnboardingJobsTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }
    private val device = Device()

    /** Opens [intent] from the pre-login home, as the screen that starts it does. */
    private fun open(type: Class<*>, vararg extras: Pair<String, String>) {
        device.home()
        val intent = Intent(device.screen, type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        device.screen!!.startActivity(intent)
        assertTrue(device.runUntil { type.isInstance(device.screen) })
    }

    private fun destination(): String? {
        val host = (device.screen as FragmentActivity).supportFragmentManager.primaryNavigationFragment as? NavHostFragment
        return host?.navController?.currentDestination?.let { device.app.resources.getResourceEntryName(it.id) }
    }

    @Test fun viaRetailGoesToSmsCode() {
        open(ViaRetailOnboardingActivity::class.java, "cpf" to "286.255.619-00", "nickname" to "Carla", "account" to "", "device" to "{}",
            "retailOnboardingData" to "{\"cpf\":\"28625561900\",\"status\":1,\"additionalsInfos\":{\"email\":\"carla@example.com\",\"phone\":\"11955554444\"}}")
        assertTrue(device.runUntil { destination() == "viaRetailOnboardingFragment" })
        device.click(R.id.btAction)
        assertTrue(device.runUntil { destination() == "OTPPhoneViaRetailFragment" })
    }
}
