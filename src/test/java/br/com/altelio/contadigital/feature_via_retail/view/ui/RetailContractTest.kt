/*
 * Drives the retail purchase flow on a simulated Device against the bank that BankRule serves. A
 * test logs in, opens the first purchase from the home's notice and confirms or refuses it. It
 * then reopens the purchase and reads the status shown. The private Device extensions carry the
 * shared steps, and each test class holds its own class rule instance.
 */
package br.com.altelio.contadigital.feature_via_retail.view.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.feature_via_retail.view.util.enums.RetailContractStatusEnum
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Taps the button [button] of the first contract in the list, once the list's loading dialog has gone, as a user must wait. */
private fun Device.tapContract(button: Int) {
    var row: View? = null
    // The first row alone is not enough: the wait also requires loading() to be false before the
    // tap.
    assertTrue(runUntil { row = screen?.findViewById<RecyclerView>(R.id.rvRetailContracts)?.findViewHolderForAdapterPosition(0)?.itemView; row != null && !loading() })
    tap(row!!.findViewById<View>(button))
}

/** Logs in, follows the home's notice to the purchases and opens the first one's detail, its buttons shown. */
private fun Device.pendingPurchase(): RetailContractDetailActivity {
    // answerNotices = false leaves the home's notice open, so the next step can press its
    // Continuar.
    login(answerNotices = false)
    clickInDialog("Continuar")
    waitFor<RetailContractActivity>()
    // From the list, btnVerify on the first row opens the detail screen.
    tapContract(R.id.btnVerify)
    val detail = waitFor<RetailContractDetailActivity>()
    // Waits until the buttons area is visible, so that the caller's clicks reach buttons that are
    // laid out.
    assertTrue(runUntil { detail.findViewById<View>(R.id.clButtons).visibility == View.VISIBLE })
    return detail
}

/** Once [detail] has closed, opens the first purchase again from the list. */
private fun Device.reopen(detail: RetailContractDetailActivity): RetailContractDetailActivity {
    // The detail is expected to close after the action. The first row is then opened again through
    // its arrow rather than btnVerify.
    assertTrue(runUntil { detail.isFinishing })
    waitFor<RetailContractActivity>()
    tapContract(R.id.ivNextArrow)
    return waitFor<RetailContractDetailActivity>()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class RetailContractTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun confirmingThePendingPurchase() {
        val device = Device()
        val detail = device.pendingPurchase()
        device.click(R.id.btnConfirm)
        val again = device.reopen(detail)
        // The status text is compared with the enum's status string.
        assertTrue(device.runUntil { again.findViewById<TextView>(R.id.tvStatusValue).text == RetailContractStatusEnum.CONFIRMED.status })
        // Once the purchase is confirmed, the buttons area is gone.
        assertEquals(View.GONE, again.findViewById<View>(R.id.clButtons).visibility)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class RetailContractRecusaTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun refusingThePurchaseWithAReasonCancelsIt() {
        val device = Device()
        val detail = device.pendingPurchase()
        device.click(R.id.btnCancel)
        // The reason is picked first. The dialog's conclude button is then found by its string
        // resource rather than a literal.
        device.clickInDialog("Desisti da compra")
        device.clickInDialog(detail.getString(R.string.btnConcluir))
        val again = device.reopen(detail)
        assertTrue(device.runUntil { again.findViewById<TextView>(R.id.tvStatusValue).text == RetailContractStatusEnum.CANCELED.status })
    }
}
