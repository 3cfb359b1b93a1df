/*
 * Handles the taps on the Pix pay-to screen, with one listener instance per action, chosen by the
 * actionId given at construction. Each branch reads or changes the activity's binding views and
 * its mPagamento and mConsulta objects directly, so the activity must have these set before any
 * click arrives. The edit branches swap a label for its edit field. They pair with the editor
 * action listener, which swaps them back when the keyboard's done key is pressed. Other branches
 * pick a payment date, toggle the balance, open the confirmation screen or show the recipient's
 * details in a bottom sheet.
 */
package app.pix.pagamento

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoPixOperacao
import br.com.altelio.contadigital.ui.pix.pagamento.ErrorHandler
import br.com.altelio.contadigital.ui.pix.pagamento.FinishAction
import br.com.altelio.contadigital.ui.pix.pagamento.PixPagarParaQuemActivity
import br.com.altelio.contadigital.ui.pix.pagamento.SaldoFormatter
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirConferenciaActivity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import app.pagamentos.ui.DatePickedListener
import app.input.DismissDialogClickListener
import api.AccountApiClient
import api.client.DeviceUtils
import api.client.FormatUtils
import api.client.TransitionUtils

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * actionId selects the branch in onClick, and any value outside 0 to 5 shows the recipient bottom
 * sheet.
 */
class PixPagarParaQuemClickListener(private val activity: PixPagarParaQuemActivity, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // Animates the layout from the transitionStart constraint set to transitionEnd,
                // passing a FinishAction built on the activity.
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.transitionStart.id,
                    activity.binding.transitionEnd.id,
                    FinishAction(activity),
                    false
                )
            }
            // Hides the description label and its edit icon and shows the edit field in their
            // place. The field is seeded with the label's current text, so editing starts from
            // what is shown.
            1 -> {
                activity.binding.tvDescricao.visibility = View.INVISIBLE
                activity.binding.ivEditarDescricao.visibility = View.INVISIBLE
                activity.binding.etDescricao.visibility = View.VISIBLE
                activity.binding.etDescricao.setText(activity.binding.tvDescricao.text)
                DeviceUtils.showKeyboard(activity, activity.binding.etDescricao)
            }
            // Same swap as the description branch, but for the value label and field.
            2 -> {
                activity.binding.tvValor.visibility = View.INVISIBLE
                activity.binding.ivEditarValor.visibility = View.INVISIBLE
                activity.binding.etValor.visibility = View.VISIBLE
                activity.binding.etValor.setText(activity.binding.tvValor.text)
                DeviceUtils.showKeyboard(activity, activity.binding.etValor)
            }
            3 -> {
                val locale = FormatUtils
                val formatter = SimpleDateFormat("dd/MM/yyyy")
                // Shared with the date listener, so it sees the format assigned further down
                val inputDateFormatter = Ref.ObjectRef<SimpleDateFormat>()
                inputDateFormatter.element = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val datePicker = Calendar.getInstance()
                // The payment date holds only a date, so midnight is appended to match the format.
                // A string that does not parse throws instead of returning null.
                datePicker.time = inputDateFormatter.element.parse(activity.mPagamento.paymentDate + " 00:00:00")!!
                // The dialog opens on the payment date, because the year, month and day are read
                // here, before the calendar is reused below.
                val date = DatePickerDialog(
                    activity, R.style.DialogTheme, DatePickedListener(
                        datePicker,
                        inputDateFormatter,
                        activity,
                        locale,
                        formatter
                    ), datePicker[Calendar.YEAR], datePicker[Calendar.MONTH], datePicker[Calendar.DAY_OF_MONTH]
                )
                // The calendar is now reused for the limits. The dialog already holds its starting
                // date, so resetting the calendar does not move the initial selection. The
                // earliest pickable moment is the current time.
                datePicker.time = Date()
                date.datePicker.minDate = datePicker.timeInMillis
                inputDateFormatter.element = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                // The due date has a literal T between date and time, hence the second format. The
                // latest pickable day is 30 days after the due date, keeping its time of day.
                datePicker.time = inputDateFormatter.element.parse(activity.mConsulta.dueDate)!!
                datePicker.add(Calendar.DAY_OF_YEAR, 30)
                date.datePicker.maxDate = datePicker.timeInMillis
                date.show()
            }
            4 -> {
                // An empty balance label means the balance is hidden, so this shows the spinner
                // and fetches the balance, with SaldoFormatter and ErrorHandler receiving the
                // outcome. Otherwise the balance is hidden again by clearing the label and
                // restoring the eye icon.
                if (activity.binding.tvSaldo.text == "") {
                    activity.binding.pbSaldo.visibility = View.VISIBLE
                    val accountApi = AccountApiClient(activity)
                    accountApi.fetchAccountBalance(
                        SaldoFormatter(activity),
                        ErrorHandler(activity)
                    )
                } else {
                    activity.binding.tvSaldo.text = ""
                    activity.binding.ivEye.setImageResource(R.mipmap.ic_eye)
                }
            }
            5 -> {
                // Text of the value field
                val sTraVal = activity.binding.etValor.text.toString()
                // Uses Brazilian currency parsing. Text not in the expected currency form throws,
                // and the catch leaves the value at 0.0.
                val formatter = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))

                var dTraVal = 0.0
                try {
                    dTraVal = formatter.parse(sTraVal).toDouble()
                } catch (e: Exception) {
                }

                val sFraVal = dTraVal
                // A zero, negative or unparsable value does nothing and leaves the user on this
                // screen.
                if (sFraVal > 0) {
                    // Rounds to cents. For example, 12.3456 times 100 is 1234.56, rint gives
                    // 1235.0, and dividing by 100 gives 12.35. rint sends exact halves to the even
                    // neighbour.
                    activity.mPagamento.transactionValue = (Math.rint(sFraVal * 100.0) / 100).toDouble()
                    activity.mPagamento.freeField = activity.binding.etDescricao.text.toString()
                    val intent = Intent(activity, PixTransferirConferenciaActivity::class.java)
                    // Both objects go to the confirmation screen as Gson JSON under the keys
                    // pagamento and consulta, and the operation type is marked as a payment.
                    intent.putExtra("pagamento", Gson().toJson(activity.mPagamento))
                    intent.putExtra("consulta", Gson().toJson(activity.mConsulta))
                    intent.putExtra(
                        "tipo",
                        TipoPixOperacao.Pagamento.value
                    )
                    activity.startActivity(intent)
                }
            }
            else -> {
                // Fills a bottom sheet with the recipient's name, address, CEP, city and state,
                // all taken from the lookup result in mConsulta.
                val consulta = activity.mConsulta
                val bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
                val bottomSheet = activity.layoutInflater.inflate(
                    R.layout.bottom_dialog_pagamento_pix,
                    activity.findViewById<ViewGroup>(R.id.clContainer)
                )
                bottomSheet.findViewById<TextView>(R.id.tvDescNome).text = consulta.nameRecipient
                bottomSheet.findViewById<TextView>(R.id.tvDescEndereco).text = consulta.addressRecipient
                // Splits the CEP as 2, 3 and 3 characters, so "12345678" becomes "12.345-678".
                // Each part is kept as text, so leading zeros are kept.
                bottomSheet.findViewById<TextView>(R.id.tvDescCep).text = "${consulta.recipientCep?.substring(
                    0,
                    2
                )}.${consulta.recipientCep?.substring(2, 5)}-${consulta.recipientCep?.substring(5, 8)}"
                bottomSheet.findViewById<TextView>(R.id.tvDescCidade).text = consulta.recipientCity
                // The state is upper-cased with the device's default locale.
                bottomSheet.findViewById<TextView>(R.id.tvDescUF).text =
                    consulta.recipientUf?.uppercase(Locale.getDefault())
                bottomSheet.findViewById<Button>(R.id.btEntendi)
                    ?.setOnClickListener(DismissDialogClickListener(bottomSheetDialog, 13))
                bottomSheet.findViewById<View>(R.id.ivImage)
                    ?.setOnClickListener(DismissDialogClickListener(bottomSheetDialog, 14))
                // The user can also cancel the sheet, not only close it through the two dismiss
                // listeners.
                bottomSheetDialog.setCancelable(true)
                bottomSheetDialog.setContentView(bottomSheet)
                bottomSheetDialog.show()
            }
        }
    }

}
