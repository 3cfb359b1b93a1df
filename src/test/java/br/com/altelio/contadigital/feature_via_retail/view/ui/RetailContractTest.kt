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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Taps the button [button] of the first contract in the list. */
private fun Device.tapContract(button: Int) {
    var row: View? = null
    assertTrue(runUntil { row = screen?.findViewById<RecyclerView>(R.id.rvRetailContracts)?.findViewHolderForAdapterPosition(0)?.itemView; row != null })
    row!!.findViewById<View>(button).performClick()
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
        device.login()
        device.clickInDialog("Continuar")
        device.waitFor<RetailContractActivity>()
        device.tapContract(R.id.btnVerify)
        val detail = device.waitFor<RetailContractDetailActivity>()
        assertTrue(device.runUntil { detail.findViewById<View>(R.id.clButtons).visibility == View.VISIBLE })
        device.click(R.id.btnConfirm)
        assertTrue(device.runUntil { detail.isFinishing })
        device.waitFor<RetailContractActivity>()
        device.tapContract(R.id.ivNextArrow)
        val again = device.waitFor<RetailContractDetailActivity>()
        assertTrue(device.runUntil { again.findViewById<TextView>(R.id.tvStatusValue).text == RetailContractStatusEnum.CONFIRMED.status })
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
        device.login()
        device.clickInDialog("Continuar")
        device.waitFor<RetailContractActivity>()
        device.tapContract(R.id.btnVerify)
        val detail = device.waitFor<RetailContractDetailActivity>()
        assertTrue(device.runUntil { detail.findViewById<View>(R.id.clButtons).visibility == View.VISIBLE })
        device.click(R.id.btnCancel)
        device.clickInDialog("Desisti da compra")
        device.clickInDialog(detail.getString(R.string.btnConcluir))
        assertTrue(device.runUntil { detail.isFinishing })
        device.waitFor<RetailContractActivity>()
        device.tapContract(R.id.ivNextArrow)
        val again = device.waitFor<RetailContractDetailActivity>()
        assertTrue(device.runUntil { again.findViewById<TextView>(R.id.tvStatusValue).text == RetailContractStatusEnum.CANCELED.status })
    }
}
