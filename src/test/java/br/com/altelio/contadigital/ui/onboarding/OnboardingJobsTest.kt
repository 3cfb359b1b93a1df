package br.com.altelio.contadigital.ui.onboarding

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
import host.enterAccount
import host.home
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The onboarding jobs: via retail from the login of a customer pre-registered at a store up to the SMS code; the documents from the opening are AccountOpeningTest's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class OnboardingJobsTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }
    private val device = Device()

    private fun destination(): String? {
        val host = (device.screen as FragmentActivity).supportFragmentManager.primaryNavigationFragment as? NavHostFragment
        return host?.navController?.currentDestination?.let { device.app.resources.getResourceEntryName(it.id) }
    }

    @Test fun viaRetailGoesToSmsCode() {
        // Carla, pre-registered at a partner store, logs in with the account given there and her CPF.
        device.home()
        device.enterAccount("0020001-5", "28625561900")
        assertTrue(device.runUntil { device.screen is ViaRetailOnboardingActivity && destination() == "viaRetailOnboardingFragment" })
        device.click(R.id.btAction)
        assertTrue(device.runUntil { destination() == "OTPPhoneViaRetailFragment" })
        // The code is sent: its loading dialog goes with the answer, and the user can type it.
        assertTrue(device.runUntil { !device.loading() })
    }
}
