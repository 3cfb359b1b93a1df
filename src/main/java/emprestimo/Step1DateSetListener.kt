/*
 * Turns the date picker's choice into the dd/MM/yyyy text that Step1ClickListener later parses.
 */
package emprestimo

import android.app.DatePickerDialog
import android.widget.DatePicker
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso1Activity

/**
 * Shows the picked first payment date (dd/MM/yyyy) and revalidates step 1.
 */
class Step1DateSetListener(private val activity: EmprestimoPasso1Activity) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months count from 0, so month 0 with day 7 becomes 07/01/yyyy; %02d pads the
        // day and month.
        activity.dataPrimeiraParcela = "%02d/%02d/%04d".format(dayOfMonth, month + 1, year)
        activity.bindingEmprestimoPasso1Components.tvData.text = activity.dataPrimeiraParcela
        // Runs after storing the text, so validation sees the new date.
        activity.validarCampos()
    }
}
