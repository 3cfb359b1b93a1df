/*
 * Sets up step 1 of the loan form when invoked. It wires the toolbar back button and the greeting
 * title, and shows the allowed amount range. It prepares the amount field with its two watchers
 * and the keyboard. It bounds a date picker by the activity's day offsets and wires the continue
 * button. Back and continue share Step1ClickListener, told apart by the action codes 0 and 1.
 */
package emprestimo

import android.app.DatePickerDialog
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import api.ApiClient
import api.client.CurrencyTextWatcher
import api.client.DeviceUtils
import app.clicks2.ClickDispatcher
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso1Activity
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LoanStep1Page3Init(
    private val receiver: EmprestimoPasso1Activity
) : Function0<Unit> {
    override fun invoke() {
        (receiver.toolbarBinding().ivVoltar as ImageView).setOnClickListener(Step1ClickListener(receiver, 0))

        val nickCliente = ApiClient.accountData?.nick
        (receiver.bindingEmprestimoPasso1Components.tvTitulo as TextView).text =
            receiver.getString(R.string.emprestimo_txt1, nickCliente)

        val limiteMinimo: Double? = receiver.limiteMinimo
        // Each limit is shown in pt-BR currency format. A null limit shows "R$ 0,00" and a
        // formatting failure shows an empty string.
        val limiteMinimoTexto =
            if (limiteMinimo == null) {
                "R$ 0,00"
            } else {
                try {
                    NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                        .format(limiteMinimo)
                } catch (e: Exception) {
                    ""
                }
            }

        val limiteMaximo: Double? = receiver.limiteMaximo
        val limiteMaximoTexto =
            if (limiteMaximo == null) {
                "R$ 0,00"
            } else {
                try {
                    NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                        .format(limiteMaximo)
                } catch (e: Exception) {
                    ""
                }
            }

        (receiver.bindingEmprestimoPasso1Components.tvLimites as TextView).text =
            receiver.getString(R.string.emprestimo_txt4, limiteMinimoTexto, limiteMaximoTexto)

        val etValor = receiver.bindingEmprestimoPasso1Components.etValor as EditText
        // The currency watcher is added before LoanAmountWatcher, and an EditText notifies
        // watchers in the order they were added, so validation runs after it on each change.
        etValor.addTextChangedListener(CurrencyTextWatcher(etValor, null))
        (receiver.bindingEmprestimoPasso1Components.etValor as EditText).hint =
            receiver.getString(R.string.emprestimo_hint1)
        // Opens the keyboard on the amount field as soon as the form is set up.
        DeviceUtils.showKeyboard(receiver, receiver.bindingEmprestimoPasso1Components.etValor as EditText)
        (receiver.bindingEmprestimoPasso1Components.etValor as EditText)
            .addTextChangedListener(LoanAmountWatcher(receiver))

        // Cria uma instância do calendário
        val cal = Calendar.getInstance()
        // The dialog opens on today's date.
        cal.time = Date()

        // Cria o listener para o date picker
        val listenerDatePickerDialog = Step1DateSetListener(receiver)

        // Cria o dialog
        val datePickerDialog = DatePickerDialog(
            receiver,
            R.style.DialogThemeEmprestimo,
            listenerDatePickerDialog,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )

        // O limite máximo é somado a partir da data mínima
        val dataLimite = Calendar.getInstance()
        dataLimite.time = Date()
        // Example: with INT_DATA_MINIMA of 5 and INT_DATA_MAXIMA of 30, the first selectable day
        // is today plus 5 and the last is today plus 35, since the second add starts from the
        // already shifted date.
        dataLimite.add(Calendar.DAY_OF_YEAR, receiver.INT_DATA_MINIMA)
        datePickerDialog.datePicker.minDate = dataLimite.timeInMillis
        datePickerDialog.datePicker.minDate = dataLimite.timeInMillis
        dataLimite.add(Calendar.DAY_OF_YEAR, receiver.INT_DATA_MAXIMA)
        datePickerDialog.datePicker.maxDate = dataLimite.timeInMillis

        (receiver.bindingEmprestimoPasso1Components.tvData as TextView)
            .setOnClickListener(ClickDispatcher(receiver, datePickerDialog, 4))

        // The continue button uses action 1 of the same listener that the back button uses with
        // action 0.
        receiver.bindingEmprestimoPasso1Components.btnContinuar
            .setOnClickListener(Step1ClickListener(receiver, 1))
    }
}
