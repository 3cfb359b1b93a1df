/*
 * Schedules a PIX to a CPF key for tomorrow and then cancels it from the PIX statement.
 * scheduleToCpfKey reaches the amount screen through amountToCpfKey, picks the date in the date
 * dialog and pays with the password. The test then finds the single scheduled row and cancels it
 * through the row's button and a confirming dialog. Finally it reopens the statement to check that
 * the cancellation was kept and the list stays empty.
 */
package br.com.altelio.contadigital.ui.pix.extrato

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.pix.amountToCpfKey
import br.com.altelio.contadigital.ui.pix.confirmToPassword
import br.com.altelio.contadigital.ui.pix.openPix
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComprovanteActivity
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixExtratoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** From the PIX home, sends [digits] (cents) to the CPF key [cpf], scheduled for tomorrow. */
    private fun Device.scheduleToCpfKey(cpf: String, digits: String) {
        val data = amountToCpfKey(cpf, digits)
        click(R.id.ivAgendarPag)
        // The cast holds only if the schedule icon leaves a DatePickerDialog on top; any other
        // dialog throws ClassCastException.
        val picker = topDialog() as DatePickerDialog
        // Calendar.add rolls over months and years: on a month's last day the result is the first
        // day of the next month, and on the year's last day the year moves too. Calendar.MONTH is
        // zero-based, as updateDate expects, so no adjustment is needed.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        picker.datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        // The date label starts with Agendado once the picked date is applied, and only then does
        // the payment go on.
        assertTrue(runUntil { data.binding.dateLabel.text.startsWith("Agendado") })
        confirmToPassword()
        typeTransactionPassword()
        waitFor<PixTransferirComprovanteActivity>()
    }

    @Test
    fun aScheduledPixIsCancelledFromThePixStatement() {
        val device = Device()
        device.login()
        device.openPix()
        // 5000 is R$ 50,00 in cents.
        device.scheduleToCpfKey("39053344705", "5000")
        device.backToHome()
        device.openPix()
        device.click(R.id.tvExtrato)
        val extrato = device.waitFor<DaldaRixActivity>()
        val list = extrato.binding.extractList
        assertTrue(device.runUntil { list.childCount == 1 })
        val row = list.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.tvData).text.startsWith("Pix agendado para"))
        // A drawable on iv_drop shows the row can be expanded to reach its cancel button.
        assertNotNull(row.findViewById<ImageView>(R.id.iv_drop).drawable)
        device.tap(row.findViewById<View>(R.id.iv_drop))
        device.tap(row.findViewById<View>(R.id.btDevolverCancelar))
        // The confirming dialog's button carries the bt_cancelar text.
        device.clickInDialog(extrato.getString(R.string.bt_cancelar))
        assertTrue(device.runUntil { list.adapter?.itemCount == 0 })

        device.backToHome()
        device.openPix()
        device.click(R.id.tvExtrato)
        val again = device.waitFor<DaldaRixActivity>().binding.extractList
        // Reopening the statement loads the list again, so an empty adapter here shows the
        // cancellation was kept by the bank, not only removed from the earlier screen's list.
        assertTrue(device.runUntil(5) { again.adapter != null })
        assertEquals(0, again.adapter!!.itemCount)
    }
}
