package br.com.altelio.contadigital.ui.pagamentos

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.listeners2.ActivityViewSetupTask
import app.pagamentos.ui.BarcodeCompleteListener
import app.pagamentos.ui.FinishOnClickListener
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Reads a boleto's barcode with the camera. Each frame goes to ML Kit; a code of 44 characters or
 * more is looked up (BarcodeCompleteListener) and the boleto found is handed back to the caller as
 * JSON under "result".
 */
class LeitorCodBarrasActivity : BaseActivity2(), ImageAnalysis.Analyzer {

    class Binding(view: View) {
        val digit1: PreviewView = view.findViewById(R.id.pvCamera)
        val ivFechar: ImageView = view.findViewById(R.id.ivFechar)
    }

    lateinit var binding: Binding
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Set once a boleto was handed back, so later frames start no lookup. */
    var resultReturned = false

    private val scanner by lazy { BarcodeScanning.getClient() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_leitor_cod_barras, null, false)
        binding = Binding(view)
        setContentView(view)

        binding.ivFechar.setOnClickListener(FinishOnClickListener(this, FinishOnClickListener.GENERIC))
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(ActivityViewSetupTask(this, 4), ContextCompat.getMainExecutor(this))
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner.process(image).addOnCompleteListener(BarcodeCompleteListener(imageProxy, this))
    }

    override fun onDestroy() {
        cameraExecutor.shutdown()
        super.onDestroy()
    }
}
