/*
 * Runs a camera-based liveness check, turning the view model's step and progress updates into
 * on-screen tips, overlays and progress bars. The view model is built lazily on first use in
 * onCreate, which then registers its observers and starts the flow. Camera frames reach the check
 * only after camera permission is confirmed, in either onPostResume or the permission callback,
 * where a LivenessFrameProcessor bound to this activity is attached. The view model is started in
 * onResume and stopped in onPause and onDestroy, and a result of 1003 with RESULT_OK ends the
 * activity with RESULT_OK.
 */
package co.galtalor.sdk.presentation.liveness.camera.views

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.base.TrackedActivity

import br.com.altelio.contadigital.R

import co.galtalor.sdk.data.api.FilesEndpoints
import co.galtalor.sdk.domain.usecases.SaveLivenessFileUseCase
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import liveness.state.LivenessCameraState as CameraState
import liveness.state.LivenessCameraViewModel
import liveness.state.LivenessViewModel as LivenessCameraViewModelImpl

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.otaliastudios.cameraview.CameraView

import config.AuthKeyHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.api.CoroutineResults
import app.upload3.UploadProgressTracker as FilesRemoteDataSource
import data.local.LocalFilesDataSourceImpl as FilesLocalDataSource
import liveness.camera.LivenessFrameProcessor
import liveness.camera.launchAccessibilityJob
import repository.FileSource as FilesRepository

class LivenessActivity : TrackedActivity() {

    companion object {
        /**
         * Request code for the camera permission prompt; onRequestPermissionsResult acts only when
         * it gets this same value back.
         */
        private const val REQUEST_PERMISSION_CAMERA = 1
    }

    /**
     * Lazy, so the lookup runs on first access in onPostResume or the permission callback, after
     * setContentView; lazy keeps the first result, so an earlier access would keep null.
     */
    private val galtalorCameraViewLiveness: CameraView? by lazy { findViewById<CameraView>(R.id.galtalor_camera_view_liveness) }
    private val ambientPreparingDialog: PreparingDialog by lazy { PreparingDialog() }
    /**
     * requireNotNull throws IllegalArgumentException on first access if no auth key is set, which
     * happens in onCreate at the setFlashEnabled call.
     */
    internal val viewModel: LivenessCameraViewModel by lazy {
        // Wires the sensor manager and the liveness file storage/upload chain into the view model
        val sensorManager = this.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val dispatcher = Dispatchers.IO
        val authKey = requireNotNull(AuthKeyHolder.authKey) { "AuthKey cannot be null" }
        val filesEndpoints: FilesEndpoints = CoroutineResults.getApiClient().filesEndpoints()
        val remoteDataSource = FilesRemoteDataSource(authKey, filesEndpoints)
        val localDataSource = FilesLocalDataSource(getFileStreamPath(""), dispatcher)
        val repository = FilesRepository(localDataSource, remoteDataSource)
        LivenessCameraViewModelImpl(sensorManager, SaveLivenessFileUseCase(repository))
    }

    private var loadingProgressBar: ProgressBar? = null
    private var livenessProgressBar: ProgressBar? = null
    private var overlayImage: ImageView? = null
    /**
     * Internal, so other code in this module can read or change the tip besides the state observer
     * below.
     */
    internal var tipText: TextView? = null
    private var smileText: TextView? = null
    private var smileBackground: ImageView? = null

    /**
     * lateinit with no assignment in this class; reading it before some other code sets it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var imageBytes: ByteArray

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code or result, such as RESULT_CANCELED for 1003, resets the view
        // model so the check can run again.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        } else viewModel.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_liveness_camera)

        loadingProgressBar = findViewById(R.id.aLivenessCameraView_pbLoading)
        livenessProgressBar = findViewById(R.id.galtalorLivenessProgressBar)
        overlayImage = findViewById(R.id.galtalorLivenessOverlay)
        tipText = findViewById(R.id.galtalorLivenessTip)
        smileText = findViewById(R.id.galtalorLivenessSmile)
        smileBackground = findViewById(R.id.galtalorLivenessSmileBackground)

        setSupportActionBar(findViewById(R.id.galtalorToolbarLiveness))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            show()
        }

        // Enabled only with more than 500 MB free and Google Play services available
        viewModel.setFlashEnabled(
            Environment
                .getDataDirectory()
                .let { StatFs(it.path).let { stat -> stat.blockSizeLong * stat.availableBlocksLong / 1048576f } > 500 } &&
                GoogleApiAvailability.getInstance()
                    ?.isGooglePlayServicesAvailable(this)
                    .let { it != ConnectionResult.API_UNAVAILABLE && it != ConnectionResult.NETWORK_ERROR && it != ConnectionResult.RESTRICTED_PROFILE && it != ConnectionResult.SERVICE_MISSING && it != ConnectionResult.SIGN_IN_REQUIRED && it == ConnectionResult.SUCCESS }
        )

        // Each step changes only some views, so the UI builds on earlier steps; for example, the
        // loading bar shown in NEUTRAL_CAPTURE stays visible through CHALLENGE_CAPTURE and
        // HOLD_STEADY.
        viewModel.state.observe(this, Observer<CameraState> {
            when (it.value) {
                CameraState.CameraStep.PREPARING -> {
                    // Showing an already added fragment again would throw, so the dialog is shown
                    // only when it is not yet added.
                    if (!ambientPreparingDialog.isAdded)
                        ambientPreparingDialog.show(supportFragmentManager, "ambientPreparingDialog")

                    livenessProgressBar?.visibility = View.INVISIBLE
                    loadingProgressBar?.visibility = View.INVISIBLE
                    smileText?.visibility = View.INVISIBLE
                    smileBackground?.visibility = View.INVISIBLE
                    overlayImage?.visibility = View.INVISIBLE
                    tipText?.visibility = View.INVISIBLE
                    tipText?.setTextColor(ContextCompat.getColor(this, R.color.galtalorDarkPrimary))
                }

                CameraState.CameraStep.SEARCHING -> {
                    // dismissAllowingStateLoss does not throw if the state change arrives after
                    // the activity's state has been saved.
                    if (ambientPreparingDialog.isAdded)
                        ambientPreparingDialog.dismissAllowingStateLoss()

                    livenessProgressBar?.visibility = View.VISIBLE
                    loadingProgressBar?.visibility = View.GONE
                    smileText?.visibility = View.GONE
                    smileBackground?.visibility = View.GONE
                    overlayImage?.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.ic_liveness_template)
                    )
                    // An errorType not listed here, or null, falls back to the general face-area
                    // prompt.
                    tipText?.text = (when (it.errorType) {
                        "TILTED_FACE_ERROR" -> getString(R.string.galtalor_sdk_liveness_tilted_face)
                        "TOO_FAR_ERROR" -> getString(R.string.galtalor_sdk_liveness_too_far)
                        "POSITION_ERROR" -> getString(R.string.galtalor_sdk_liveness_center_face)
                        "TOO_CLOSE_ERROR" -> getString(R.string.galtalor_sdk_liveness_too_close)
                        else -> getString(R.string.txt_face_area)
                    })
                    overlayImage?.visibility = View.VISIBLE
                    tipText?.visibility = View.VISIBLE
                    tipText?.setTextColor(ContextCompat.getColor(this, R.color.galtalorDarkPrimary))
                }

                CameraState.CameraStep.NEUTRAL_CAPTURE -> {
                    loadingProgressBar?.visibility = View.VISIBLE
                    overlayImage?.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.ic_liveness_template_grey)
                    )
                    tipText?.text = getString(R.string.txt_face_reading)
                }

                CameraState.CameraStep.CHALLENGE_CAPTURE -> {
                    smileText?.visibility = View.VISIBLE
                    smileBackground?.visibility = View.VISIBLE
                    overlayImage?.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.ic_liveness_template_green)
                    )
                    tipText?.text = getString(R.string.txt_face_smile)
                    // The smile prompt is announced at once so screen-reader users hear it.
                    tipText?.announceForAccessibility(tipText?.text)
                    tipText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.galtalorDarkSuccessPrimary
                        )
                    )
                }

                CameraState.CameraStep.HOLD_STEADY -> {
                    livenessProgressBar?.visibility = View.GONE
                    tipText?.text = getString(R.string.txt_face_hold_steady)
                }

                // The completion is announced first, and then CompleteRunnable is run on the UI
                // thread.
                CameraState.CameraStep.SUCCESS -> {
                    tipText?.announceForAccessibility(getString(R.string.galtalor_talkback_liveness_complete))
                    runOnUiThread(CompleteRunnable(this))
                }
                else -> {
                }
            }
        })

        viewModel.progress.observe(this, Observer<Int> {
            // On API 24 and above the bar animates to the new value; older versions set it
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) loadingProgressBar?.setProgress(it, true)
            else loadingProgressBar?.progress = it

            // Only 8 and 0 switch drawables; any other value, such as 5, keeps whichever drawable
            // was set last.
            if (it == 8)
                loadingProgressBar?.progressDrawable = ContextCompat.getDrawable(this, R.drawable.liveness_progress_bar_smile)
            else if (it == 0)
                loadingProgressBar?.progressDrawable = ContextCompat.getDrawable(this, R.drawable.liveness_progress_bar_regular)
        })

        // Observers are registered before initialize(), so the view model's first state and
        // progress updates already have handlers.
        GaltalorEventsManager.trackFlowStatus("Start", "Liveness")
        viewModel.initialize()

        // The job runs in lifecycleScope, which is cancelled when the activity is destroyed.
        lifecycleScope.launch { launchAccessibilityJob() }

        viewModel.updateTimestamp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onStop is also called in onPause, so by this point the view model has normally been
        // stopped once already.
        viewModel.onStop()
    }

    /**
     * Returns true for every item, so all menu selections are treated as handled; only the Up
     * button does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        viewModel.onStop()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Clearing before adding keeps exactly one frame processor, since this runs on every
        // resume.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            galtalorCameraViewLiveness?.setLifecycleOwner(this)
            galtalorCameraViewLiveness?.clearFrameProcessors()
            galtalorCameraViewLiveness?.addFrameProcessor(LivenessFrameProcessor(this))
        } else {
            // If the user grants access, onRequestPermissionsResult attaches the camera; otherwise
            // it closes the activity.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults, as when the prompt is interrupted, counts as a denial and also
        // closes the activity.
        if (requestCode == REQUEST_PERMISSION_CAMERA && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            galtalorCameraViewLiveness?.setLifecycleOwner(this)
            galtalorCameraViewLiveness?.clearFrameProcessors()
            galtalorCameraViewLiveness?.addFrameProcessor(LivenessFrameProcessor(this))
        } else {
            Toast.makeText(
                this,
                getString(R.string.no_permission_camera),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onStop in onPause, so the view model runs only while the activity is in the
        // foreground.
        viewModel.onStart()
    }
}
