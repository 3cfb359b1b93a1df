/*
 * The flags decide whether a frame is read: isProcessing while a code is looked up, isDialogOpen
 * while the options sheet is shown. startCamera gets the camera provider and leaves binding the
 * preview and analyzer to CameraSetupTask. analyze feeds frames to the ML Kit scanner and passes
 * the first decoded value to consultar. consultar posts the code with the current date, and the
 * answer goes to ConsultaResponseHandler or ShowErrorDialogAction. onDestroy releases the executor
 * and the scanner.
 */
package br.com.altelio.contadigital.ui.pix.copiaecola

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import api.ApiClient
import api.TalriZaCodeCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import app.listeners2.ActionClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixConsultQrCodeRequestModel
import br.com.altelio.contadigital.service.PixQrcodeManagerContract
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import talriza.callbacks.CameraSetupTask
import talriza.callbacks.ConsultaResponseHandler
import talriza.callbacks.PixOptionClickListener
import talriza.callbacks.ShowErrorDialogAction
import talriza.callbacks.TalriZaResultActivity

/**
 * PIX QR code reader: the back camera's frames go to the barcode scanner; the first QR code read is
 * looked up (qrcodes/receiver) and its result opens the payment, withdrawal or change screen. A
 * code the server refuses shows the error dialog and the reading resumes.
 */
class LeitorQrCodeActivity : TalriZaResultActivity(), ImageAnalysis.Analyzer {

    lateinit var binding: Binding
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Limited to QR codes, so other barcode formats in view give no result.
     */
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())

    /** 1 reading (an error shows the dialog), 2 waiting to restart the camera, 3 restarting. */
    var flowStep = 1
    /** A code is being looked up: frames are dropped. */
    var isProcessing = false
    /**
     * While true, analyze drops incoming frames and ignores scans that finish late.
     */
    var isDialogOpen = false

    /** The reader's views: the camera preview. */
    class Binding(val pvPreview: PreviewView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_leitor_qr_code, null, false))
        binding = Binding(findViewById(R.id.pvPreview))
        headerBinding().titleView.text = getString(R.string.pix_home_qrcode)
        headerBinding().imageView.setOnClickListener(ActionClickListener(this, 18))
        findViewById<TextView>(R.id.tvOutrasOpcoes).setOnClickListener { showOptions() }
        startCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analysis thread and frees the scanner's resources when the screen goes away.
        cameraExecutor.shutdown()
        scanner.close()
    }

    fun startCamera() {
        // Resetting flowStep puts the reader back into reading mode each time the camera is set
        // up.
        flowStep = 1
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(CameraSetupTask(this, 0), ContextCompat.getMainExecutor(this))
    }

    @ExperimentalGetImage
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        // Each skipped frame must still be closed, because CameraX delivers no further frame to
        // the analyzer until the current one is closed.
        if (mediaImage == null || isProcessing || isDialogOpen) {
            image.close()
            return
        }
        // The rotation is passed on so the scanner reads the frame upright.
        scanner.process(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees))
            .addOnCompleteListener { task ->
                image.close()
                // The first barcode with a non-null raw value wins: if the first has none and the
                // second has one, the second's value is used. A failed scan or an empty list gives
                // null.
                val code = if (task.isSuccessful) task.result.firstNotNullOfOrNull { it.rawValue } else null
                // The flags are checked again because scanning is asynchronous. Setting
                // isProcessing before the lookup makes later frames drop, so only one code is
                // looked up at a time.
                if (code != null && !isProcessing && !isDialogOpen) {
                    isProcessing = true
                    consultar(code)
                }
            }
    }

    /**
     * Looks the code up for today's payment.
     */
    fun consultar(code: String) {
        val apiClient = ApiClient(ApiConfig.current.pixQrcodeManagerUrl, ApiConfig.current.accept)
        // Reuse the cached service or create it from the shared Retrofit instance
        val serviceCache = apiClient.serviceCache
        // The service is created once and kept in the client's cache. If Retrofit returns null, a
        // NullResponseException is thrown.
        val service = if (serviceCache.containsKey(PixQrcodeManagerContract::class.java)) {
            serviceCache[PixQrcodeManagerContract::class.java] as PixQrcodeManagerContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val created = retrofit.create(PixQrcodeManagerContract::class.java) ?: throw NullResponseException(0)
            serviceCache[PixQrcodeManagerContract::class.java] = created
            created
        }
        // The date uses the device's default time zone, as a four-digit year, two-digit month and
        // two-digit day.
        val request = PixConsultQrCodeRequestModel(code, SimpleDateFormat("yyyy-MM-dd").format(Date()))
        val clientId = ApiConfig.current.applicationClientId
        // The refresh token and the account id are forced non-null, so a lookup needs a logged-in
        // session with account data. The scanned code is handed to the response handler along with
        // the activity.
        service.consultQrCode(clientId, ApiClient.refreshToken!!, clientId, ApiClient.sessionId,
            ApiClient.accountData?.id!!, request)
            .enqueue(TalriZaCodeCallback(this, ShowErrorDialogAction(this), ConsultaResponseHandler(code, this)))
    }

    /**
     * The other ways to pay: copy and paste, key, bank account; the fourth option resumes reading.
     */
    fun showOptions() {
        // Set before the sheet opens, so frames stop reaching the scanner while it is up.
        isDialogOpen = true
        val dialog = BottomSheetDialog(this, R.style.BottomDialogWithOptionsTheme)
        val view = layoutInflater.inflate(R.layout.bottom_dialog_pix_opcoes, null, false)
        view.findViewById<Button>(R.id.btOption1).setOnClickListener(PixOptionClickListener(this, dialog, 0))
        view.findViewById<Button>(R.id.btOption2).setOnClickListener(PixOptionClickListener(this, dialog, 1))
        view.findViewById<Button>(R.id.btOption3).setOnClickListener(PixOptionClickListener(this, dialog, 2))
        view.findViewById<Button>(R.id.btCancelar).setOnClickListener(PixOptionClickListener(this, dialog, 3))
        // Back and touches outside do not dismiss the sheet, so it closes only through its four
        // buttons.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.show()
    }

    /** Ends the closing slide. */
    class TransitionCallback(private val activity: LeitorQrCodeActivity) : () -> Unit {
        override fun invoke() {
            // Finishing leads to onDestroy, which shuts the executor down and closes the scanner.
            activity.finish()
        }
    }
}
