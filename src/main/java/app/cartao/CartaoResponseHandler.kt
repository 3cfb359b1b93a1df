/*
 * Reacts to a card request response on the delivery-status screen. With data, it steps forward
 * from the request date over weekdays to show a delivery date. It then counts the weekday days
 * elapsed since the request and passes that count to the activity. Without data, it opens the
 * logged-in home screen. Each computation parses the request date on its own, so a parse failure
 * in the first still lets the second run.
 */
package app.cartao

import android.content.Intent
import android.widget.TextView
import br.com.altelio.contadigital.model.response.CartaoResponseModel
import br.com.altelio.contadigital.ui.cartao.StatusEntregaCartaoActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Handles the cartao response.
 *
 * When present: shows the expected delivery date (12 business days after the
 * request) and passes the business days elapsed since the request to the
 * activity. When null: navigates to HomeLogadoActivity.
 */
internal class CartaoResponseHandler(
    private val activity: StatusEntregaCartaoActivity,
) : (CartaoResponseModel?) -> Unit {
    override fun invoke(data: CartaoResponseModel?) {
        if (data != null) {
            // Stored before any parsing, so the response is kept even when its date fails to
            // parse.
            activity.cartaoResponse = data

            val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            // Formats as the day plus the abbreviated month name in the default locale, which is
            // uppercased before display.
            val simpleDateFormat2: DateFormat = SimpleDateFormat("dd MMM")

            try {
                var i: Int
                // A ParseException here skips the delivery date entirely and jumps to the catch
                // below.
                val createdAt = simpleDateFormat.parse(data.data_requisicao)

                val calendar = Calendar.getInstance()
                calendar.time = createdAt

                // Advance 12 business days, skipping weekends
                i = 1
                // On a weekend day i is decremented and then incremented, so only weekdays advance
                // the count, and the request date itself counts as the first. Example: a request
                // on a Friday counts that Friday, then two full weeks of weekdays, then the
                // following Monday. The final add leaves the calendar on the Tuesday 18 days after
                // the request.
                while (i <= 12) {
                    // Sábados & Domingos
                    if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                        calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    ) {
                        i--
                    }
                    calendar.add(Calendar.DATE, 1)
                    i++
                }

                // The last add always follows a weekday, so it can land on Saturday (after a
                // Friday); that case moves on to Monday.
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    calendar.add(Calendar.DATE, 2)
                } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    calendar.add(Calendar.DATE, 1)
                }

                // A missing view skips setting the text without error.
                val deliveryDateView = activity.binding.tvDataEntrega as TextView?
                if (deliveryDateView != null) {
                    val dateStr2 = simpleDateFormat2.format(calendar.time).toString().uppercase(Locale.getDefault())
                    deliveryDateView.text = dateStr2
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Day count ------------------------------------

            val sdf = SimpleDateFormat("yyyy-MM-dd")
            try {
                val dateCard = sdf.parse(data.data_requisicao)
                // Formatting and re-parsing drops the time of day, so today is at midnight like
                // the parsed request date.
                val curDate = sdf.parse(sdf.format(Date()))

                val successDate: Calendar = Calendar.getInstance()
                successDate.time = dateCard

                val curDateCal: Calendar = Calendar.getInstance()
                curDateCal.time = curDate

                var count = 0
                // Counts weekend days from the request date inclusive up to, but not including,
                // today. The loop does not run when the request is today or later.
                while (successDate.time.before(curDateCal.time)) {
                    if (successDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                        successDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    ) {
                        count++
                    }
                    successDate.add(Calendar.DATE, 1)
                }

                val diff = curDate!!.time - dateCard!!.time
                // Rounding absorbs days of 23 or 25 hours across daylight-saving changes. Example:
                // a request on Friday seen on Tuesday is 4 days minus 2 weekend days, so 2 is
                // passed. A request date in the future passes a negative number.
                val days = Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1))
                activity.updateDaysRemaining(days.toInt() - count)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            // A null response leaves this screen by starting the home activity.
            val myIntent = Intent(activity, HomeLogadoActivity::class.java)
            activity.startActivity(myIntent)
            return
        }

    }
}
