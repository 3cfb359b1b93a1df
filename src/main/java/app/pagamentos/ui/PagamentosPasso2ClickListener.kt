package app.pagamentos.ui

import android.app.DatePickerDialog
import android.view.View
import api.AccountApiClient
import api.BoletoPaymentService
import api.client.DeviceUtils
import api.client.FormatUtils
import app.binding.ContentPagamentosPasso2Binding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The buttons of the boleto form: 0 closes, 1 saves the amount and description and goes on to the
 * check (step 3), 2 shows or hides the balance, 3 picks the payment date, 4 and 5 edit the amount,
 * 6 edits the description and 7 closes the payment-deadline notice.
 */
internal class PagamentosPasso2ClickListener(
    private val activity: PagamentosPasso2Activity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bind = activity.binding.btVerStatus as ContentPagamentosPasso2Binding
        when (action) {
            0 -> activity.finish()
            1 -> {
                DeviceUtils.hideKeyboard(activity)
                // The typed amount is paid; pay day and title value come from the loaded boleto.
                val boleto = BoletoModel()
                boleto.pay_day = activity.mBoleto.pay_day
                boleto.title_value = activity.mBoleto.title_value
                boleto.final_value = FormatUtils.parseCurrency(bind.tvValor.text.toString())
                boleto.payment_description = bind.tvDescricao.text.toString()
                BoletoPaymentService(activity).payBoleto(
                    activity.mBoleto.id!!, boleto, SaveBoletoAction(activity, boleto), {})
            }
            2 -> {
                // Empty text means the balance is hidden.
                if (bind.tvSaldo.text.isNullOrEmpty()) {
                    bind.progressSaldo.visibility = View.VISIBLE
                    AccountApiClient(activity).fetchAccountBalance(BalanceUpdateAction(activity), ErrorHideAction(activity))
                } else {
                    bind.tvSaldo.text = ""
                    bind.ivOlho.setImageResource(R.mipmap.ic_eye)
                }
            }
            3 -> {
                val calendar = Calendar.getInstance()
                DatePickerDialog(
                    activity, R.style.DialogTheme,
                    DatePickedListener(calendar, SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), Date(), activity,
                        SimpleDateFormat("dd/MM/yyyy"), 0),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                ).also {
                    // From today up to the boleto's due date or 60 days ahead.
                    it.datePicker.minDate = calendar.timeInMillis
                    val limite = Calendar.getInstance()
                    limite.add(Calendar.DAY_OF_MONTH, 60)
                    it.datePicker.maxDate = limite.timeInMillis
                }.show()
            }
            4, 5 -> activity.showValorEdit()
            6 -> activity.showDescricaoEdit()
            else -> bind.clAviso.visibility = View.GONE
        }
    }
}
