/*
 * Shows a preview built from stored liveness frames, with two buttons bound to
 * CaptureSelfieClickListener and CaptureNoSelfieClickListener. onCreate sets up the layout,
 * toolbar and buttons, gets the view model, calls retry, and then observes two LiveData streams.
 * Each captured bitmap is posted to the UI thread through ShowBitmapRunnable. A LOADING state
 * collects the stored frame files and passes their paths, with the capture view's size, to
 * processFrames. While that view has no size yet, LOADING calls retry again instead. onPause and
 * onResume pass through to the view model's pause and resume.
 */
package co.galtalor.sdk.presentation.liveness.preview.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.TrackedActivity
import br.com.altelio.contadigital.R
import co.galtalor.sdk.data.api.FilesEndpoints
import co.galtalor.sdk.domain.usecases.GetFileUseCase
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import config.AuthKeyHolder as SdkConfig
import co.galtalor.toolkit.core.DocType
import app.api.CoroutineResults
import kotlinx.coroutines.Dispatchers
import data.local.LocalFilesDataSourceImpl
import preview.CaptureNoSelfieClickListener
import preview.CaptureSelfieClickListener
import preview.ShowBitmapRunnable
import app.upload3.UploadProgressTracker as RemoteFilesDataSource
import repository.FileSource
import app.ui.ClickListenerBinder
import viewmodel.LivenessPreviewContract
import viewmodel.LivenessPreviewViewModel
import viewmodel.ScreenState

class LivenessPreviewActivity : TrackedActivity() {

    /**
     * Assigned in onCreate; every use goes through ?. so nothing is called on a missing view
     * model.
     */
    var viewModel: LivenessPreviewContract? = null
    /**
     * Its laid-out width and height are passed to processFrames, so both must be nonzero before
     * LOADING is acted on.
     */
    var captureImage: ImageView? = null

    override fun onBackPressed() {
        // The toolbar up button also calls onBackPressed, so both back paths record this same
        // event.
        GaltalorEventsManager.trackAction("RetakeLiveness")
        super.onBackPressed()
    }

    /**
     * Each lookup runs on first access, which happens only after setContentView in onCreate;
     * earlier access would find no view.
     */
    private val galtalorLivenessAcceptButton by lazy { findViewById<Button>(R.id.galtalorLivenessAcceptButton) }
    private val galtalorLivenessCancelButton by lazy { findViewById<Button>(R.id.galtalorLivenessCancelButton) }
    private val livenessToolbar by lazy { findViewById<Toolbar>(R.id.livenessToolbar) }
    private val messageQualityCapture by lazy { findViewById<TextView>(R.id.messageQualityCapture) }
    private val validationLivenessToolbarTitle by lazy { findViewById<TextView>(R.id.validationLivenessToolbarTitle) }

    companion object {}

    /**
     * Returns true for every item, including ones that are not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.galtalor_activity_liveness_preview)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        validationLivenessToolbarTitle.setText(R.string.txt_confirm_title_liveness)
        setSupportActionBar(livenessToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.show()
        galtalorLivenessAcceptButton?.text = getString(R.string.txt_confirm_capture_selfie)
        galtalorLivenessAcceptButton?.let { ClickListenerBinder.bind(CaptureSelfieClickListener(this), it) }
        messageQualityCapture.setText(R.string.txt_confirm_video)
        galtalorLivenessCancelButton?.text = getString(R.string.txt_confirm_capture_no_selfie)
        galtalorLivenessCancelButton?.let { ClickListenerBinder.bind(CaptureNoSelfieClickListener(this), it) }
        captureImage = findViewById(R.id.galtalorLivenessCapture)
        viewModel = ViewModelProvider(this).get(LivenessPreviewViewModel::class.java)
        // This is called before the observers are attached; LiveData gives its latest value to a
        // newly active observer, so a state set here is still seen below.
        viewModel?.retry()
        viewModel?.getCapturedImage()?.observe(
            this,
            object : Observer<Bitmap> {
                override fun onChanged(it: Bitmap) {
                    // runOnUiThread runs the runnable at once when already on the UI thread, and
                    // queues it otherwise.
                    it?.let { runOnUiThread(ShowBitmapRunnable(this@LivenessPreviewActivity, it)) }
                }
            }
        )

        viewModel?.getState()?.observe(
            this,
            object : Observer<ScreenState> {
                override fun onChanged(state: ScreenState) {
                    when (state) {
                        ScreenState.LOADING -> {
                            // The frames are scaled to the capture view, so wait until it has been laid out.
                            if (captureImage?.width == 0 || captureImage?.height == 0) {
                                // Returns without processing; frames are processed only on a later
                                // LOADING that finds both sizes nonzero.
                                viewModel?.retry()
                                return
                            }
                            viewModel?.let { model ->
                                val dispatcher = Dispatchers.IO
                                // When no key is configured, processing stops with
                                // IllegalArgumentException.
                                val authKey = SdkConfig.authKey
                                    ?: throw IllegalArgumentException("AuthKey cannot be null")
                                val endpoints: FilesEndpoints = CoroutineResults.getApiClient().filesEndpoints()
                                val remoteDataSource = RemoteFilesDataSource(authKey, endpoints)
                                // An empty name resolves to the directory openFileOutput writes
                                // to, which becomes the local source's root.
                                val fileStreamPath = getFileStreamPath("")
                                val localDataSource = LocalFilesDataSourceImpl(fileStreamPath, dispatcher)
                                val repository = FileSource(localDataSource, remoteDataSource)
                                val getFileUseCase = GetFileUseCase(repository)

                                val seriousPatternPicturesPaths =
                                    repository.getFiles(DocType.LIVENESS_FRAME_SERIOUS, 8).map { it.absolutePath }
                                // Reads from the same repository as the line above; the use case
                                // only exposes it through fileRepository.
                                val smilePatternPicturesPaths =
                                    getFileUseCase.fileRepository.getFiles(DocType.LIVENESS_FRAME_SMILE, 2).map { it.absolutePath }

                                // The list holds serious-pattern paths first, then smile-pattern
                                // paths; width and height were checked as nonzero above.
                                model.processFrames(
                                    ArrayList<String>().apply {
                                        addAll(seriousPatternPicturesPaths)
                                        addAll(smilePatternPicturesPaths)
                                    },
                                    captureImage!!.width,
                                    captureImage!!.height
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes are forwarded unchanged, so the view model follows the activity's
        // foreground state.
        viewModel?.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.resume()
    }
}
