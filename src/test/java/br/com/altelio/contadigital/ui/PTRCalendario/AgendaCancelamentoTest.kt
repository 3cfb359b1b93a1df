/*
 * Schedules a R$ 50,00 boleto for a later day and cancels it, once from the calendar reached
 * through the menu and once from the payments agenda. scheduleBoleto is internal so other tests
 * can reuse it. It sets the date through the picker and pays with the transaction password. The
 * two tests log in different accounts against the class's one bank. tapDay finds a calendar cell
 * by its date and taps it as a user would.
 */
package br.com.altelio.contadigital.ui.PTRCalendario

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.boletoLine
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.home.MenuActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosAgendaActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso1Activity
import br.com.altelio.contadigital.ui.pagamentos.form
import br.com.altelio.contadigital.ui.pagamentos.openBoleto
import br.com.altelio.contadigital.ui.pagamentos.payBoleto
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Schedules the payment of a R$ 50,00 boleto for [day] (after today), from the logged home back to it. */
internal fun Device.scheduleBoleto(day: LocalDate, password: String = "246802") {
    // The boleto falls due five days after day, so the chosen date comes before the due date. 5000
    // cents is R$ 50,00.
    val form = openBoleto(boletoLine(5000, day.plusDays(5))).form
    tap(form.btEditarData)
    // The edit button opens a DatePickerDialog, which is then the dialog in front.
    val picker = topDialog() as DatePickerDialog
    // DatePickerDialog counts months from 0, so monthValue is lowered by one.
    picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
    tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
    // The date label starting with "Agendado" shows the picked date was taken before paying.
    assertTrue(runUntil { form.dateLabel.text.startsWith("Agendado") })
    payBoleto(form, password)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class AgendaCancelamentoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Taps [day] on the calendar, as the user does. */
    private fun Device.tapDay(view: View, day: CalendarDay): Boolean = when {
        // Matches a day cell by its class name and reads its date by reflection through getDate.
        // Only visible, enabled cells count, and the result is whatever tap returns.
        view.javaClass.simpleName == "DayView" && view.visibility == View.VISIBLE && view.isEnabled &&
            view.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(view) == day -> tap(view)
        // Searches children depth first and stops at the first cell that was tapped.
        view is ViewGroup -> (0 until view.childCount).any { tapDay(view.getChildAt(it), day) }
        else -> false
    }

    @Test
    fun scheduledBoletoShowsInTheAgendaAndIsCancelled() {
        // Tomorrow, on the next month's page when today is the month's last day.
        val day = LocalDate.now().plusDays(1)
        val device = Device()
        device.login()
        device.scheduleBoleto(day)
        device.click(R.id.ivImageProfile)
        device.waitFor<MenuActivity>()
        device.click(R.id.btAgenda)
        val agenda = device.waitFor<PTRCalendarioActivity>()
        val calendar = agenda.findViewById<MaterialCalendarView>(R.id.calendarView2)
        // A day in the next month needs one page forward from the month the calendar shows.
        if (day.monthValue != LocalDate.now().monthValue) calendar.goToNext()
        // Retried under runUntil because the cell may not be laid out yet. The month is lowered by
        // one for this CalendarDay.from.
        assertTrue(device.runUntil { device.tapDay(calendar, CalendarDay.from(day.year, day.monthValue - 1, day.dayOfMonth)) })
        // The tap on dataView brings up the list for the chosen day.
        device.tap(agenda.binding.dataView as View)
        val list = agenda.findViewById<RecyclerView>(R.id.rvLista)
        // Waits for one adapter item and also one laid-out row, so the row can be read and tapped.
        assertTrue(device.runUntil { (list.adapter?.itemCount ?: 0) == 1 && list.childCount == 1 })
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tvStatus).text.contains("agendado"))
        // The row opens on a tap, as a user opens it, and shows its "Cancelar".
        device.tap(list.getChildAt(0))
        var row: View? = null
        // The opened row is found by its shown cancel icon rather than by position.
        assertTrue(device.runUntil { row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.ivCancelar).isShown }; row != null })
        device.tap(row!!.findViewById<View>(R.id.ivCancelar))
        // The OK in the confirmation dialog leads to the password keypad.
        device.clickInDialog(agenda.getString(R.string.btnOk))
        device.typeTransactionPassword()
        // The row stays in the list, and its status changes to cancelled in any letter case.
        assertTrue(device.runUntil { list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.tvStatus).text.contains("cancelado", ignoreCase = true) })
    }

    @Test
    fun scheduledBoletoIsCancelledFromThePaymentsAgenda() {
        val device = Device()
        // Ana: the class's other test logs Maria in from another phone.
        device.login("0010003-3", "39053344705", "112358")
        // This account's own transaction password is used here as well as for the cancellation.
        device.scheduleBoleto(LocalDate.now().plusDays(3), "314159")
        device.click(R.id.ivPagamentos)
        device.waitFor<PagamentosPasso1Activity>()
        device.click(R.id.ivAgenda)
        val agenda = device.waitFor<PagamentosAgendaActivity>()
        val lista = agenda.findViewById<ViewGroup>(R.id.llConteudo)
        // The scheduled payment is the second child of llConteudo.
        assertTrue(device.runUntil { lista.childCount == 2 })
        assertTrue(lista.getChildAt(1).findViewById<TextView>(R.id.tvValor).text.contains("50,00"))
        device.tap(lista.getChildAt(1).findViewById<View>(R.id.ivCancelar))
        device.clickInDialog("Cancelar agendamento")
        device.typeTransactionPassword("314159")
        // After the password the app returns to the payments screen, so the agenda is opened again
        // to read a fresh list.
        device.waitFor<PagamentosPasso1Activity>()
        device.click(R.id.ivAgenda)
        val reaberta = device.waitFor<PagamentosAgendaActivity>().findViewById<ViewGroup>(R.id.llConteudo)
        // Runs the device for two seconds with a condition that never holds. Any rows that load
        // late would therefore be in place before the count is checked.
        device.runUntil(2) { false }
        // One child left: the cancelled payment is no longer listed.
        assertEquals(1, reaberta.childCount)
    }
}
