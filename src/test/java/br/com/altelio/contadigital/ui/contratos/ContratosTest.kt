package br.com.altelio.contadigital.ui.contratos

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class ContratosTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** The row at [position] of the list [id] on the screen in front, once it is shown. */
    private fun Device.row(id: Int, position: Int): android.view.View {
        var row: android.view.View? = null
        assertTrue(runUntil {
            val list = screen?.findViewById<RecyclerView>(id)
            if ((list?.adapter?.itemCount ?: 0) > position) list!!.scrollToPosition(position)
            row = list?.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        })
        return row!!
    }

    /** Taps the row at [position] of the list [id] on the screen in front, once it is shown. */
    private fun Device.tapRow(id: Int, position: Int) = tap(row(id, position))

    @Test
    fun unpaidInstalmentOpensItsBoleto() {
        val device = Device()
        device.login()
        device.click(R.id.ivContratos)
        device.waitFor<ContratosActivity>()
        // The contract is not overdue, and of its instalments only the paid ones say so.
        assertFalse(device.row(R.id.rvContratos, 0).findViewById<TextView>(R.id.tvEmAtraso).isShown)
        device.tapRow(R.id.rvContratos, 0)
        device.waitFor<ContratoParcelasActivity>()
        assertTrue(device.row(R.id.rvParcelas, 0).findViewById<TextView>(R.id.tvStatus).isShown)
        assertFalse(device.row(R.id.rvParcelas, 2).findViewById<TextView>(R.id.tvStatus).isShown)
        device.tapRow(R.id.rvParcelas, 2)
        val boleto = device.waitFor<ContratosBoletoActivity>()
        // Maria's store contract: 12 instalments of R$ 100,00 from last month on; the third is the first unpaid.
        val due = LocalDate.now().minusMonths(1).plusMonths(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        assertEquals(due, boleto.findViewById<TextView>(R.id.tvVencimento).text.toString())
        assertEquals("R$ 100,00", boleto.findViewById<TextView>(R.id.tvValor).text.toString().replace('\u00a0', ' '))
        assertEquals(47, boleto.findViewById<TextView>(R.id.tvLinhaDigitavel).text.count { it.isDigit() })
    }
}
