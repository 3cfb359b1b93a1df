/*
 * Uploads the captured files and shows their progress on one screen. It builds a
 * FileUploadViewModel and observes its state and progress LiveData. It reads the optional
 * "send_flow" and "send_doc_type" extras and starts the upload with them at once. If the upload
 * fails, the send button appears; tapping it hides the button, tracks "ResendPhotos" and calls
 * sendFiles again with the same values.
 */
package co.galtalor.sdk.presentation.flow.views

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.TrackedActivity
import br.com.altelio.contadigital.R
import app.ui.ClickListenerBinder
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import lifecycle.LocaleCompat
import app.sendata.coroutines.showSuccessViewAndClose
import app.document.DocumentType as IdwallDocumentStep
import app.verify.VerificationStep
import app.res.DrawableLoader
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.upload2.FileUploadViewModel

internal class SendDataActivity: TrackedActivity() {

    private val galtalorSendButton by lazy { findViewById<Button>(R.id.galtalorSendButton) }
    private val galtalorSendProgressBar by lazy { findViewById<ProgressBar>(R.id.galtalorSendProgressBar) }
    private val galtalorSendMessage by lazy { findViewById<TextView>(R.id.galtalorSendMessage) }
    private val galtalorSendIcon by lazy { findViewById<ImageView>(R.id.galtalorSendIcon) }

    internal var viewModel: FileUploadViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.galtalor_activity_send)

        setSupportActionBar(findViewById(R.id.galtalorSendToolbar))
        if (this.supportActionBar != null) {
            this.supportActionBar?.show()
        }

        viewModel = ViewModelProvider(this)[FileUploadViewModel::class.java]
        viewModel?.state?.observe(this, { sendState ->
            when (sendState.ordinal) {
                // Sending started
                0 -> {
                    galtalorSendProgressBar?.visibility = View.VISIBLE
                }
                // Sending finished
                1 -> {
                    galtalorSendProgressBar?.visibility = View.INVISIBLE
                    galtalorSendProgressBar?.announceForAccessibility(getString(R.string.galtalor_talkback_send_complete))
                    galtalorSendIcon?.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.galtalor_sdk_flow_step_check))
                    // The close runs in a coroutine tied to the activity's lifecycle, so it is
                    // cancelled if the activity is destroyed first.
                    lifecycleScope.launch { showSuccessViewAndClose() }
                }
                // Sending failed
                2 -> {
                    // Only a failure reveals the retry button, and the error text replaces the
                    // percentage shown in the message.
                    galtalorSendMessage?.text = getString(R.string.sending_error)
                    galtalorSendMessage?.announceForAccessibility(galtalorSendMessage?.text)
                    galtalorSendButton?.visibility = View.VISIBLE
                }
            }
        })
        // Each progress value is shown as text, so 42 becomes "42%". On API 24 and up the bar is
        // set through LocaleCompat.setProgress; older versions set progress directly.
        viewModel?.progress?.observe(this, { progress ->
            galtalorSendMessage?.text = "$progress%"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                galtalorSendProgressBar?.let { LocaleCompat.setProgress(it, progress) }
            } else {
                galtalorSendProgressBar?.progress = progress
            }
        })

        // Both extras are optional, and a missing one is passed to sendFiles as null; an extra of
        // another type makes the cast throw.
        var flow: VerificationStep? = null
        intent?.extras?.let {
            if (it.containsKey("send_flow")) {
                flow = this.intent.getSerializableExtra("send_flow") as VerificationStep
            }
        }
        var docType: IdwallDocumentStep? = null
        intent?.extras?.let {
            if (it.containsKey("send_doc_type")) {
                docType = this.intent.getSerializableExtra("send_doc_type") as IdwallDocumentStep
            }
        }

        galtalorSendButton?.let {
            // The lambda captures flow and docType, so a retry sends the same values as the first
            // attempt.
            ClickListenerBinder.bind({ view: View? ->
                galtalorSendButton?.visibility = View.GONE
                GaltalorEventsManager.trackAction("ResendPhotos")

                viewModel?.sendFiles(flow, docType) }, it
            )
        }

        // The first upload starts as soon as the screen is created, without a tap.
        viewModel?.sendFiles(flow, docType)
    }

    companion object
}
