/*
 * Runs when barcode detection on one camera frame finishes. It closes the frame, then starts a
 * boleto lookup for a result of 44 or more characters. The shared ApiClient.loggedIn flag acts as
 * a scan lock: it is set before the lookup and cleared by BoletoResultHandler or
 * ResetScanLockAction.
 */
package app.pagamentos.ui

import android.util.Log
import androidx.camera.core.ImageProxy
import api.ApiClient
import api.BoletoPaymentService
import br.com.altelio.contadigital.ui.pagamentos.LeitorCodBarrasActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.Date

/**
 * Handles the barcodes detected in a camera frame of [LeitorCodBarrasActivity]: closes the frame
 * and, for a code of at least 44 characters, starts a boleto lookup unless one is already running.
 */
internal class BarcodeCompleteListener(
    private val imageProxy: ImageProxy,
    private val activity: LeitorCodBarrasActivity
) : OnCompleteListener<List<Barcode>> {

    override fun onComplete(task: Task<List<Barcode>>) {
        val imageProxy = imageProxy
        val activity = activity

        // Closed before the results are read; the frame's data is not used after detection.
        imageProxy.close()

        if (task.isSuccessful) {
            val resp = task.result
            for (barcode in resp) {
                // A null displayValue becomes the text "null", which is shorter than 44 and so is
                // skipped.
                val barCode = "${barcode.displayValue}"
                if (barCode.length >= 44) {
                    // The lock is set before the request, so later barcodes in this loop and later
                    // frames cannot start a second lookup while one is pending.
                    if (!ApiClient.loggedIn && !activity.resultReturned) {
                        ApiClient.loggedIn = true

                        Log.d("Teste CB", "Teste CB " + Date())
                        val boletoService = BoletoPaymentService(activity)
                        boletoService.payBarcode(barCode, true, BoletoResultHandler(activity), ResetScanLockAction)
                    }
                }
            }
        } else {
            val exception = task.exception
            exception?.printStackTrace()
        }
    }
}
