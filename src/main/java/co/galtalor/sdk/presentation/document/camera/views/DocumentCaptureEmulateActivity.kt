/*
 * Emulates document capture by feeding frames from a BitmapSource, built from an int intent extra,
 * into the CameraFrameAnalyzer view model. OpenCV must load first. Its success path applies the
 * remote configs, starts the analyzer, schedules a timer that feeds the source and runs
 * CameraFrameLoop in the background. The analyzer's captureStatus LiveData drives the screen: each
 * status launches one or two coroutine tasks on lifecycleScope. Pause refreshes the analyzer,
 * resume refreshes and restarts it, and destroy stops the overlay animation, the analyzer and the
 * timer.
 */
package co.galtalor.sdk.presentation.document.camera.views

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.capture.CaptureCompleteAction
import app.capture.CheckResultViewUpdate
import app.capture.CropCaptureTask
import app.capture.HoldSteadyViewUpdate
import app.capture.TakingPictureViewUpdate
import br.com.altelio.contadigital.R
import cameraview.BitmapSource
import cameraview.FrameTimerTask
import co.galtalor.sdk.configs.RemoteConfigsProvider
import co.galtalor.sdk.core.base.BaseDocumentCaptureActivity
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import co.galtalor.toolkit.GaltaLorNativeCV
import co.galtalor.toolkit.core.DocType as DocumentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import org.opencv.core.Mat
import app.security2.loadOpenCV
import app.document.capture.CameraFrameAnalyzer
import app.document.capture.CaptureStatus

internal class DocumentCaptureEmulateActivity : BaseDocumentCaptureActivity() {

    @Suppress("UNUSED")
    var cameraFrame: Mat? = null
    @Suppress("UNUSED")
    var frameBitmap: Bitmap? = null
    /**
     * ViewModelProvider returns the same CameraFrameAnalyzer instance across configuration changes
     * of this activity.
     */
    val viewModel: CameraFrameAnalyzer by lazy {
        ViewModelProvider(this).get(CameraFrameAnalyzer::class.java)
    }
    val documentCaptureOverlay: DocumentCaptureOverlay by lazy {
        findViewById<DocumentCaptureOverlay>(R.id.document_capture_overlay)
    }
    val qualityChecksBarView: QualityChecksBarView by lazy {
        findViewById<QualityChecksBarView>(R.id.quality_checks_bar_view)
    }
    val galtalorValidationToolbar: Toolbar by lazy {
       findViewById<Toolbar>(R.id.galtalorValidationToolbar)
    }

    val cameraSource by lazy {
        // The source is built on first access from the "image_test" extra, which is 0 when absent.
        // onDestroy also reads it, so destroy creates it if the OpenCV success path never ran.
        BitmapSource(this, intent.getIntExtra("image_test", 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doc_capture_emulate_activity)
        // A missing extra gives null, and the event is then tracked with the string "null".
        this.documentType = intent.getSerializableExtra("document_type") as DocumentType?
        GaltalorEventsManager.trackDocumentStart(this.documentType.toString())
        loadDocumentType()
        setSupportActionBar(galtalorValidationToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
            hide()
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Configs, the view model start and the frame loop begin only after OpenCV loads. On
        // failure nothing is started and an error dialog closes the screen.
        loadOpenCV({
            RemoteConfigsProvider.disableDocumentFallback()
            GaltaLorNativeCV.setConfigs(RemoteConfigsProvider.opencvConfigs)
            viewModel.onStart()
            // restart the timer that feeds the emulated frames
            val source = cameraSource
            // Cancelling an earlier timer first keeps a single schedule feeding the source if this
            // path runs again.
            source.timer?.let {
                it.cancel()
                source.timer = null
            }
            val timer = Timer()
            source.timer = timer
            // The first frame comes at once (delay 0), then one every 3000 ms at a fixed rate, so
            // late runs catch up instead of drifting.
            timer.scheduleAtFixedRate(FrameTimerTask(source), 0L, 3000L)
            // The loop runs off the main thread on Dispatchers.Default, and lifecycleScope cancels
            // it when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Default) {
                CameraFrameLoop(this, this@DocumentCaptureEmulateActivity).run()
            }
        }, {
            // a failed native library load shows the error, whose button closes the screen
            AlertDialog.Builder(this)
                .setMessage(R.string.galtalor_error_opencv_message)
                .setTitle(R.string.galtalor_error_opencv_title)
                .setPositiveButton(R.string.galtalor_ok_button, ErrorDialogClickListener(this)).create().show()
        })
        // This reads the same extra as the activity's own documentType, so the analyzer and the
        // quality bar messages use one type.
        viewModel.documentType = intent.getSerializableExtra("document_type") as DocumentType?
        viewModel.captureStatus.observe(this, { newStatus ->
            when (newStatus.status) {
                CaptureStatus.Status.CHECKING_QUALITY -> {
                    // The check name becomes the code passed to CheckResultViewUpdate. For
                    // example, "TOO_DARK_ERROR" yields 3. Unknown names fall back to 1, the same
                    // as POSITION_ERROR.
                    val error = when (newStatus.type) {
                        "SHARPNESS_ERROR" -> 4
                        "TOO_DARK_ERROR" -> 3
                        "TOO_BRIGHT_ERROR" -> 2
                        "REFLECTION_ERROR" -> 5
                        "POSITION_ERROR" -> 1
                        else -> 1
                    }
                    lifecycleScope.launch {
                        CheckResultViewUpdate(this, this@DocumentCaptureEmulateActivity, error).run()
                    }
                }
                CaptureStatus.Status.HOLD_STEADY -> {
                    lifecycleScope.launch {
                        HoldSteadyViewUpdate(this, this@DocumentCaptureEmulateActivity).run()
                    }
                }
                // Both coroutines are launched together, and the crop task does not wait for the
                // picture view update.
                CaptureStatus.Status.SAVING -> {
                    lifecycleScope.launch {
                        TakingPictureViewUpdate(this, this@DocumentCaptureEmulateActivity).run()
                    }
                    lifecycleScope.launch {
                        CropCaptureTask(this, this@DocumentCaptureEmulateActivity).run()
                    }
                }
                CaptureStatus.Status.SUCCESS -> {
                    lifecycleScope.launch {
                        CaptureCompleteAction(this, this@DocumentCaptureEmulateActivity).run()
                    }
                }
                // The emulation turns the fallback off, so no FALLBACK status comes.
                else -> {}
            }
        })
    }

    /**
     * The frame loop coroutine needs no explicit stop here, since it ends with lifecycleScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        documentCaptureOverlay?.stopScanAnimation()
        viewModel.onStop()
        cameraSource.timer?.cancel()
        cameraSource.timer = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1001 passes OK to this screen's caller and closes the
        // screen. Any other result leaves the screen open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
    }

    /**
     * Every item is reported as handled, but only the home arrow acts, as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem) = true.also {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // As on the camera screen, pause and resume both stop the processing; onResume restarts it.
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // This runs refresh then onStart on every resume, including the first one after onCreate,
        // so onStart can run both here and in the OpenCV success path.
        viewModel.refresh()
        viewModel.onStart()
    }

    /**
     * The quality bar messages follow the current documentType, so this must run after that field
     * is assigned, as in onCreate.
     */
    override fun loadDocumentType() {
        super.loadDocumentType()
        qualityChecksBarView?.setMessageByDocType(documentType)
    }
}
