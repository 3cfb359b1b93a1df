/*
 * Shows the captured document image, checks its quality and lets the user retake it or send it
 * anyway. onCreate reads the "document_type" extra and then starts three things: loading the image
 * through the view model, loading OpenCV and running the quality checks, and a timed change to the
 * header message. LiveData observers then show the downscaled bitmap, and each error event opens
 * the warning panel through showWarning. Navigating up tracks a retake and finishes with
 * RESULT_CANCELED.
 */
package co.galtalor.sdk.presentation.document.preview.view

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.TrackedActivity
import bitmaps.resize
import br.com.altelio.contadigital.R
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import app.document.preview.DocumentPreviewViewModel
import co.galtalor.toolkit.GaltaLorNativeCV
import co.galtalor.toolkit.core.DocType
import extensions.setSafeOnClickListener
import app.frame.FrameData as MatFrame
import imaging.MatTypes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.security2.loadOpenCV
import app.document.preview.loadImageCoroutine
import org.opencv.android.Utils
import org.opencv.core.Mat
import app.document2.SendAnywayClickListener
import previewactions.TryAnotherTimeClickListener
import previewactions.WarningScrollRunnable
import app.network.ImageQualityParams

class DocumentPreviewActivity : TrackedActivity() {

    /**
     * These lazy lookups only resolve on first access, which must come after setContentView in
     * onCreate; earlier access finds no view and fails on the non-null type.
     */
    private val galtalorPreviewPicture: ImageView by lazy { findViewById(R.id.galtalorPreviewPicture) }
    private val galtalorDocumentPreviewTopMessage: TextView by lazy { findViewById(R.id.galtalorDocumentPreviewTopMessage) }
    private val tryAnotherTimeButton: RelativeLayout by lazy { findViewById(R.id.tryAnotherTimeButton) }
    val sendAnywayButton: Button by lazy { findViewById(R.id.sendAnywayButton) }
    private val galtalorWarningLayout: ConstraintLayout by lazy { findViewById(R.id.galtalorWarningLayout) }
    private val galtalorWarningTitle: TextView by lazy { findViewById(R.id.galtalorWarningTitle) }
    private val galtalorWarningDescription: TextView by lazy { findViewById(R.id.galtalorWarningDescription)}
    val scrollView: ScrollView by lazy { findViewById(R.id.scrollView) }


    /**
     * ViewModelProvider keys the instance to this activity, so the same view model and its loaded
     * bitmap survive configuration changes.
     */
    val viewModel: DocumentPreviewViewModel by lazy {
        ViewModelProvider(this).get(DocumentPreviewViewModel::class.java)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Leaving through the toolbar counts as a retake, and the caller gets RESULT_CANCELED
        // rather than a result.
        GaltalorEventsManager.trackAction("RetakeDocument")

        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.galtalor_activity_document_preview)

        // set the new toolbar for support action bar.
        setSupportActionBar(findViewById<Toolbar>(R.id.galtalorValidationToolbar))
        // supportActionBar is nullable, so the calls run only once setSupportActionBar has
        // installed the toolbar.
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        tryAnotherTimeButton.setSafeOnClickListener(listener = TryAnotherTimeClickListener(this))

        // A missing extra makes this cast throw, so whoever starts this activity must put a
        // DocType under "document_type".
        val resolvedDocumentType = intent?.getSerializableExtra("document_type") as DocType

        sendAnywayButton.setSafeOnClickListener(
            listener = SendAnywayClickListener(
                activity = this,
                docType = resolvedDocumentType
            )
        )

        // when the activity starts, show the default message and change it to the new one
        // after some delay
        lifecycleScope.launch {
            galtalorDocumentPreviewTopMessage.apply {
                text = getString(R.string.galtalor_document_image_analysis_complete_title)
                setTextColor(ContextCompat.getColor(this@DocumentPreviewActivity, R.color.galtalorSuccessPrimary))
            }
            // The coroutine is bound to the activity lifecycle, so if the activity is destroyed
            // within these 3000 ms the second message update never runs.
            delay(3000L)
            galtalorDocumentPreviewTopMessage.apply {
                text = getString(R.string.txt_confirm_capture)
                setTextColor(ContextCompat.getColor(this@DocumentPreviewActivity, R.color.galtalorTextSecondary))
            }
        }

        val docType = intent?.getSerializableExtra("document_type") as DocType
        // Loading runs in viewModelScope, so it keeps going across activity recreation and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch { loadImageCoroutine(viewModel, docType) }

        // runs the native quality checks on the captured document once OpenCV is loaded
        loadOpenCV({
            val docType = intent?.getSerializableExtra("document_type") as DocType
            val bitmap = viewModel.getBitmapUseCase.loadBitmap(docType)
            // The bitmap comes from the view model's use case, separately from the bitmapLiveData
            // the observer below displays.
            val mat = Mat(bitmap.width, bitmap.height, MatTypes.bitmapType)
            Utils.bitmapToMat(bitmap, mat)
            viewModel.imageQualityPlugin.analyze(MatFrame(mat))
            // The native check fills this array, and ImageQualityParams wraps it in the line that
            // stores the results.
            val qualityResults = IntArray(40)
            // The native call gets its own clone of the frame; both Mats hold native memory, so
            // each is released explicitly as soon as its work is done.
            val qualityMat = mat.clone()
            GaltaLorNativeCV.runQualityCheck(qualityMat.nativeObj, qualityResults, false)
            qualityMat.release()
            mat.release()
            // Results go onto the view model and are not shown here; on a load failure they are
            // never set and only an error is logged.
            viewModel.qualityParams = ImageQualityParams(qualityResults)
        }, onFailure = {
            Log.e(this@DocumentPreviewActivity::class.simpleName, "FAIL TO LOAD THE PREVIEW CHECKS")
        })

        // A null bitmap is logged instead of displayed; a non-null one is scaled by resize(0.03f)
        // before it is shown.
        viewModel.bitmapLiveData.observe(this) { result ->
            result?.let {
                galtalorPreviewPicture.setImageBitmap(it.resize(0.03f))
            } ?: run {
                Log.e(this::class.simpleName, "FAIL TO LOAD IMAGE FOR PREVIEW SCREEN")
            }
        }

        // All five error events share the single warning panel, so a later event overwrites the
        // title and description set by an earlier one.
        viewModel.brightErrorEvent.observe(this) {
            showWarning(
                title = getString(R.string.txt_warn_title_brightness),
                description = getString(R.string.txt_warn_desc_brightness)
            )
        }
        viewModel.darkErrorEvent.observe(this) {
            showWarning(
                title = getString(R.string.txt_warn_title_dark),
                description = getString(R.string.txt_warn_desc_dark)
            )
        }
        viewModel.positionErrorEvent.observe(this) {
            showWarning(
                title = getString(R.string.txt_warn_title_position),
                description = getString(R.string.txt_warn_desc_position)
            )
        }
        viewModel.reflectionErrorEvent.observe(this) {
            showWarning(
                title = getString(R.string.txt_warn_title_reflection),
                description = getString(R.string.txt_warn_desc_reflection)
            )
        }
        viewModel.sharpnessErrorEvent.observe(this) {
            showWarning(
                title = getString(R.string.txt_warn_title_sharpness),
                description = getString(R.string.txt_warn_desc_sharpness)
            )
        }
    }

    private fun showWarning(
        title: String,
        description: String
    ) {
        // Showing the warning also relabels the send button, so after any error the user confirms
        // sending despite the warning.
        galtalorWarningLayout.visibility = View.VISIBLE
        galtalorWarningTitle.text = title
        galtalorWarningDescription.text = description
        sendAnywayButton.text = getString(R.string.txt_send_anyway_doc)
        // Each call posts another WarningScrollRunnable 1000 ms later, so several warnings queue
        // several scroll runs.
        scrollView.postDelayed(WarningScrollRunnable(this), 1000)
    }

    companion object
}
