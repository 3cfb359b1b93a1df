/*
 * Handles taps on the payment screens, with printLines choosing the action. Mode 0 calls
 * adapter.goBack() and mode 1 opens the calendar screen, each only while ApiClient.isLoggedIn is
 * false. Mode 2 opens the barcode reader once camera permission is held. Every other mode checks
 * the bill's pay_day before advancing.
 */
package app.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import api.ApiClient
import api.client.DeviceUtils
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.pagamentos.LeitorCodBarrasActivity
import ui.dialog.InformativoSaldoDialog
import java.text.SimpleDateFormat
import java.util.Date

class PaymentClickListener(
    val adapter: PagamentosAdapter,
    val printLines: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (printLines) {
            0 -> if (!ApiClient.isLoggedIn) {
                adapter.goBack()
            }
            1 -> if (!ApiClient.isLoggedIn) {
                adapter.activity.startActivity(
                    Intent(adapter.activity, PTRCalendarioActivity::class.java)
                )
            }
            2 -> {
                val activity = adapter.activity
                DeviceUtils.hideKeyboard(activity)

                // Without the permission, only the request is made. Its answer goes to the
                // activity's onRequestPermissionsResult under request code 42, and the scanner is
                // not started here.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.CAMERA),
                        42
                    )
                } else {
                    activity.startActivityForResult(
                        Intent(activity, LeitorCodBarrasActivity::class.java),
                        1
                    )
                }
            }
            else -> {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                // Both dates end up at midnight, so the check is by calendar day. A pay_day of
                // tomorrow opens the dialog, while today or any earlier day calls goNext().
                // Parsing reads only the leading yyyy-MM-dd part of the text.
                val date1 = dateFormat.parse(dateFormat.format(dateFormat.parse(adapter.boleto?.pay_day)))
                val date2 = dateFormat.parse(dateFormat.format(Date()))
                if (date1.after(date2)) {
                    val dialog = InformativoSaldoDialog()
                    dialog.onConfirm = RefreshAction(adapter)
                    dialog.show(adapter.activity.supportFragmentManager, "")
                } else {
                    adapter.goNext()
                }
            }
        }
    }
}
