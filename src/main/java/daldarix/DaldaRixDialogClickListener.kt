/*
 * One click listener serves three dialogs, and its four untyped constructor values are cast
 * according to action. For action 0, a statement item that allows cashback has its current fields
 * copied and is sent as JSON to the return flow. Otherwise a bottom sheet asks whether to cancel
 * the scheduled PIX, and confirming runs CancelPixPaymentLambda with the given cancel event.
 * Action 1 opens a date picker limited to today through 60 days ahead. Any other action passes two
 * text fields to the save-favorite event and then closes the sheet.
 */
package daldarix

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver1StartActivity
import br.com.altelio.contadigital.ui.pix.extrato.DaldaRixActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaDataActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.pagamentos.ui.DatePickedListener
import api.client.DialogFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// The meaning of the captured values depends on action:
// 0 -> PIX statement item, DaldaRixActivity, owner, cancel event
// 1 -> TransferenciaDataActivity, Calendar, date format, pt-BR date format
// else -> save favorite event, two EditTexts, BottomSheetDialog
class DaldaRixDialogClickListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val action: Int
) : View.OnClickListener {

	/**
	 * At run time the function casts only check for the Function0 and Function2 interfaces. The
	 * return type is erased, so a mismatch there surfaces only later.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun onClick(view: View) {
		when (this.action) {
			0 -> {
				val item = first as ExtratoPixResponseModel
				val activity = second as DaldaRixActivity
				val cancelPixPaymentLambda = fourth as () -> Any?
				if (item.enableCashBack) {
					// The current value, free field and end-to-end id are copied into the original
					// fields before serializing, so the JSON extra carries both sets.
					item.originalValue = item.value
					item.originalFreeField = item.freeField
					item.originalEndToEnd = item.endToEnd

					var activityIntent = Intent(activity, PixDevolver1StartActivity::class.java)
					activityIntent.putExtra("item", Gson().toJson(item))

					activity.startActivity(activityIntent)
				} else {
					// A date-only value gains a midnight time. A timestamp has its T replaced by a
					// space, and the appended suffix is ignored because parse(String) stops once
					// the pattern is matched.
					var s = "${ item.movementDate } 00:00:00".replace("T", " ")
					var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					var simpleDateFormat2 = SimpleDateFormat("dd/MM/yyyy")
					// If parsing or formatting throws, the dialog still opens and the message gets
					// an empty date.
					var dateToList = try { simpleDateFormat2.format(simpleDateFormat.parse(s)) } catch (e: Exception) { "" }
					var str2 = activity.getString(R.string.bt_cancelar)
					// The cancel button runs CancelPixPaymentLambda and the close button runs
					// NoOpCallbackLambda.
					DialogFactory.showBottomOptionsDialog(
						activity,
						activity.getString(R.string.dialog_cancelar_agendamento_pix_title),
						activity.getString(R.string.dialog_cancelar_agendamento_pix_message, dateToList),
						str2,
						CancelPixPaymentLambda(item, activity, cancelPixPaymentLambda),
						activity.getString(R.string.btnFechar),
						true,
						NoOpCallbackLambda,
						true
					)
				}
			}

		    1 -> {
				val transferenciaDataActivity = first as TransferenciaDataActivity
				val calendar = second as Calendar
				val formato = third as SimpleDateFormat
				val formatoPtbr = fourth as SimpleDateFormat
				// The picker opens on the calendar's date.
				DatePickerDialog(
					transferenciaDataActivity,
					R.style.DialogTheme,
					DatePickedListener(
						calendar,
						formato,
						Date(),
						transferenciaDataActivity,
						formatoPtbr,
						2),
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).also {
						// Allow picking dates from today up to 60 days ahead
						val limite = calendar.clone() as Calendar
						// The copy is reset to now, so today is the earliest date that can be
						// picked.
						limite.time = Date()
						it.datePicker.minDate = limite.timeInMillis
						// Adding 60 days rolls over month and year. A copy
						// is moved, so the shared calendar that DatePickedListener holds keeps
						// its date.
						limite.add(Calendar.DAY_OF_MONTH, 60)
						it.datePicker.maxDate = limite.timeInMillis
					}.show()
			}

			else -> {
				val saveFavoriteEvent = first as (String, String) -> Any?
				val bottomSheetDialogMessage = second as EditText
				val bottomSheetDialogCategoria = third as EditText
				val bottomSheetDialog = fourth as BottomSheetDialog
				// The message text is passed first and the category text second.
				saveFavoriteEvent(
					bottomSheetDialogMessage.text.toString(),
					bottomSheetDialogCategoria.text.toString()
				)
				// Dismissal comes after the event returns, so an exception thrown by the event
				// leaves the sheet open.
				bottomSheetDialog.dismiss()
			}
		}
    }
}
