/*
 * Hosts the document camera screen. It inflates the camera and overlay views, configures the
 * camera once OpenCV has loaded, and turns capture status updates from the CameraFrameAnalyzer
 * view model into view coroutines. Frames reach FrameToBitmapProcessor and pictures reach
 * CameraPictureListener, and both are given this activity. Lifecycle calls are forwarded: onResume
 * refreshes and starts the view model, onPause refreshes it, and onDestroy stops it. A fallback
 * flag stored in shared preferences switches capture straight to the manual mode.
 */
package co.galtalor.sdk.presentation.document.camera.views

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.capture.CameraPictureListener
import app.capture.FrameToBitmapProcessor
import app.capture.checkResultViewCoroutine
import app.capture.holdSteadyViewCoroutine
import app.capture.manualCaptureViewCoroutine
import app.capture.pictureSavedCoroutine
import app.capture.setUpCameraViewCoroutine
import app.capture.takePictureCoroutine
import app.capture.takingPictureViewCoroutine
import app.document.capture.CameraFrameAnalyzer
import app.document.capture.CaptureStatus
import co.galtalor.toolkit.core.DocType as DocumentType
import app.security2.loadOpenCV
import br.com.altelio.contadigital.R
import co.galtalor.sdk.core.base.BaseDocumentCaptureActivity
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.SizeSelectors
import kotlinx.coroutines.launch
import org.opencv.core.Mat

class DocumentCaptureActivity : BaseDocumentCaptureActivity() {

    companion object {
        /**
         * JvmStatic lets Java callers reach the overlay and shutter text as plain static methods.
         */
        @JvmStatic
        fun getOverlay(activity: DocumentCaptureActivity): DocumentCaptureOverlay {
            return activity.overlay
        }

        @JvmStatic
        fun getObturadorText(activity: DocumentCaptureActivity): TextView {
            return activity.galtalorObturadorText
        }
    }

    var cameraFrame: Mat? = null

    /**
     * These lazy lookups must first run after setContentView. Before that, findViewById returns
     * null and the non-null type makes the access throw.
     */
    val cameraView: CameraView by lazy {findViewById<CameraView>(R.id.galtalorDocumentCaptureCameraView)}
    val overlay: DocumentCaptureOverlay by lazy{findViewById<DocumentCaptureOverlay>(R.id.aCameraView_overlay)}
    val aCameraView_ct: QualityChecksBarView by lazy{findViewById<QualityChecksBarView>(R.id.aCameraView_ct)}
    private val validationToolbar: Toolbar by lazy{findViewById<Toolbar>(R.id.galtalorValidationToolbar)}
    val manualCaptureFallbackView: View by lazy{findViewById<View>(R.id.manualCaptureFallbackView)}
    val galtalorObturadorText: TextView by lazy{findViewById<TextView>(R.id.galtalorObturadorText)}
    val galtalorObturadorButton: ImageView by lazy{findViewById<ImageView>(R.id.galtalorObturadorButton)}
    /**
     * ViewModelProvider(this) scopes the analyzer to this activity's ViewModelStore, so the same
     * instance survives configuration changes.
     */
    val viewModel: CameraFrameAnalyzer by lazy { ViewModelProvider(this).get(CameraFrameAnalyzer::class.java) }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request 1001, RESULT_OK is passed up and the screen finishes. Any other result
        // restarts the event clock in milliseconds, unless fallback has already been triggered.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK)
                this.finish()
            } else {
                if (!viewModel.fallbackTriggered) {
                    viewModel.lastEventTime = System.nanoTime() / 1000000
                }
            }
        }
    }

    override fun onBackPressed() {
        // Returns without calling super, so while a fragment is on the back stack, a back press
        // neither pops it nor leaves the screen.
        if (this.supportFragmentManager.backStackEntryCount > 0) {
            return
        }
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_capture)

        // A missing extra casts to null, and trackDocumentStart then receives the string "null".
        val documentType: DocumentType? = intent.getSerializableExtra("document_type") as DocumentType?
        GaltalorEventsManager.trackDocumentStart(documentType.toString())

        // Must follow setContentView because the override reads aCameraView_ct.
        loadDocumentType()

        setSupportActionBar(validationToolbar)

        // Calling show and then hide leaves the bar hidden with the home-as-up flag already set.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
            it.hide()
        }

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        lifecycleScope.launch {
            setUpCameraViewCoroutine()
        }
        
        // The first lambda runs when OpenCV loads and sets up the camera. The second shows an
        // error dialog.
        loadOpenCV({
            this.cameraView.setLifecycleOwner(this)
            val size = SizeSelectors.and(
                SizeSelectors.maxWidth(1440),
                SizeSelectors.maxHeight(2560),
                SizeSelectors.minHeight(1280),
                SizeSelectors.minWidth(720)
            )

            // ar0 accepts only an exact 9:16 ratio, while ar1 allows a 0.1 tolerance around it.
            val ar0 = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0.0f)
            val ar1 = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0.1f)

            // The first selector that returns any size wins. Preference runs from the biggest
            // exact 9:16 size within 720–1440 by 1280–2560, to the biggest near-9:16 size within
            // those bounds, then any exact or near 9:16 size, and finally the biggest size
            // overall.
            val bestSize = SizeSelectors.or(
                SizeSelectors.and(ar0, size, SizeSelectors.biggest()),
                SizeSelectors.and(ar1, size, SizeSelectors.biggest()),
                ar0,
                ar1,
                SizeSelectors.biggest()
            )

            cameraView.setPictureSize(bestSize)

            // Clearing first leaves CameraPictureListener as the only camera listener.
            cameraView.clearCameraListeners()
            cameraView.addCameraListener(CameraPictureListener(this))
            cameraView.addFrameProcessor(FrameToBitmapProcessor(this))

        }, {
            val clickListener = ErrorDialogClickListener(this)
            // The dialog is built only while instance state has not yet been saved.
            if (!this.instanceStateSaved) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.galtalor_error_opencv_message)
                    .setTitle(R.string.galtalor_error_opencv_title)
                    .setPositiveButton(R.string.galtalor_ok_button, clickListener).create().show()
            }
        })

        viewModel.documentType = documentType
        // The event clock is reset on each creation unless fallback was triggered earlier.
        if (!viewModel.fallbackTriggered ) {
            viewModel.lastEventTime = System.nanoTime() / 1000000
        }

        val sp: SharedPreferences = getSharedPreferences("galtalor_sdk", Context.MODE_PRIVATE)
        // If the processor is null, the switch is skipped but fallbackTriggered is still set.
        if (sp.getBoolean("triggeredFallback", false)) {
            viewModel.fallbackTriggered = true
            viewModel.processor?.switchToFallback()
        }

        viewModel.captureStatus.observe(this) { captureStatus ->
            when (captureStatus.status) {
                CaptureStatus.Status.CHECKING_QUALITY -> {
                    // Any type not listed, including null, maps to 1 like POSITION_ERROR. For
                    // example, TOO_DARK_ERROR becomes 3.
                    val errorId: Int = when (captureStatus.type) {
                        "POSITION_ERROR" -> 1
                        "SHARPNESS_ERROR" -> 4
                        "TOO_DARK_ERROR" -> 3
                        "TOO_BRIGHT_ERROR" -> 2
                        "REFLECTION_ERROR" -> 5
                        else -> 1
                    }
                    lifecycleScope.launch {
                        checkResultViewCoroutine(errorId)
                    }
                }
                CaptureStatus.Status.SUCCESS -> {
                    aCameraView_ct.announceForAccessibility(getString(R.string.galtalor_talkback_document_capture_complete))
                    lifecycleScope.launch {
                        pictureSavedCoroutine()
                    }
                }
                // The two launches are separate, so the taking-picture view and the capture itself
                // run side by side.
                CaptureStatus.Status.SAVING -> {
                    lifecycleScope.launch {
                        takingPictureViewCoroutine()
                    }
                    lifecycleScope.launch {
                        takePictureCoroutine()
                    }
                }
                CaptureStatus.Status.HOLD_STEADY -> {
                    lifecycleScope.launch {
                        holdSteadyViewCoroutine()
                    }
                }
                CaptureStatus.Status.FALLBACK -> {
                    lifecycleScope.launch {
                        manualCaptureViewCoroutine()
                    }
                }
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the view model is stopped once the activity has been torn
        // down.
        viewModel.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so every selection counts as handled, including ones that
        // are not home.
        return true
    }

    public override fun onPause() {
        super.onPause()
        viewModel.refresh()
    }

    public override fun onResume() {
        super.onResume()
        // The permission request does not block the code after it, so the view model is refreshed
        // and started whether or not the camera permission has been granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA), 1
            )
        }
        viewModel.refresh()
        viewModel.onStart()
    }

    public override fun loadDocumentType() {
        super.loadDocumentType()
        // Refreshes the quality bar message for the document type the base class has just loaded.
        aCameraView_ct.setMessageByDocType(documentType)
    }

}
