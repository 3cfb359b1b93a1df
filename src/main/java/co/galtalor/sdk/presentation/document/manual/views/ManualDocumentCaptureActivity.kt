/*
 * Shows a camera preview where the user manually photographs a document of the type passed in the
 * intent. onCreate reads that type and wires the toolbar and the view model's result; onPostResume
 * then either asks for camera permission or sets up the camera with the view model's size selector
 * and a picture listener. When the view model reports a saved picture, the activity opens the
 * preview screen for the same document type.
 */
package co.galtalor.sdk.presentation.document.manual.views

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import br.com.altelio.contadigital.R

import co.galtalor.sdk.core.base.BaseDocumentCaptureActivity
import co.galtalor.sdk.domain.usecases.GetPictureSizeSelectorUseCase
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureOverlay
import co.galtalor.sdk.presentation.document.manual.viewmodels.ManualDocumentCaptureViewModel
import app.capture2.DocumentCaptureViewModel as ManualDocumentCaptureViewModelImpl
import co.galtalor.sdk.presentation.document.preview.view.DocumentPreviewActivity
import co.galtalor.toolkit.core.DocType

import com.otaliastudios.cameraview.CameraView

import listeners.BackButtonListener
import app.document.capture2.PictureTakenListener

import app.ui.ClickListenerBinder

class ManualDocumentCaptureActivity : BaseDocumentCaptureActivity() {

    private val documentOverlay by lazy {
        findViewById<DocumentCaptureOverlay>(R.id.galtalorDocumentOverlay)
    }

    val galtalorManualDocumentCamera: CameraView by lazy {
        findViewById<CameraView>(R.id.galtalorManualDocumentCamera)
    }

    private val obturador by lazy {
        findViewById<ImageView>(R.id.galtalorObturador)
    }

    private val toolbar by lazy {
        findViewById<Toolbar>(R.id.galtalorValidationToolbar)
    }

    /**
     * Cleared whenever the view model posts a result, whether or not the picture was saved.
     */
    var isCapturing = false
    /**
     * Built on first access, and documentType must be non-null by then or the !! throws. In the
     * shown code, that first access is the observe call in onCreate, which runs after documentType
     * is read from the intent.
     */
    val viewModel: ManualDocumentCaptureViewModel by lazy {
        ManualDocumentCaptureViewModelImpl(
            getPictureSizeSelectorUseCase = GetPictureSizeSelectorUseCase(documentType!!)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_document_capture)
        documentOverlay?.stopScanAnimation()

        ClickListenerBinder.bind(BackButtonListener(this), obturador)

        loadDocumentType()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The intent must carry a DocType under "document_type". If that extra is missing, the
        // cast throws.
        documentType = intent.getSerializableExtra("document_type") as DocType
        GaltalorEventsManager.trackDocumentStart(documentType.toString())

        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }

        // A true result starts the preview screen with request code 1001, and a false result only
        // re-enables capturing.
        viewModel.result.observe(this) { pictureSaved ->
            if (pictureSaved) {
                val intent = Intent(this, DocumentPreviewActivity::class.java)
                intent.putExtra("document_type", documentType)
                startActivityForResult(intent, 1001)
            }
            isCapturing = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so all menu selections are treated as handled.
        return true
    }

    override fun onPostResume() {
        super.onPostResume()

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The permission dialog pauses the activity, so this check runs again when the
            // activity resumes.
            ActivityCompat.requestPermissions(
                this,
                listOf(Manifest.permission.CAMERA).toTypedArray(),
                1
            )
        } else {
            documentOverlay?.setFullOverlayVisible(false)
            // CameraView then opens and closes the camera along with this activity's lifecycle.
            galtalorManualDocumentCamera.setLifecycleOwner(this)
            galtalorManualDocumentCamera.setPictureSize(viewModel.createSizeSelector())
            // Clearing first keeps repeated resumes from stacking picture listeners on the camera.
            galtalorManualDocumentCamera.clearCameraListeners()
            galtalorManualDocumentCamera.addCameraListener(PictureTakenListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        GaltalorEventsManager.trackScreenView("ManualDocumentCaptureActivity")
    }

    companion object
}
