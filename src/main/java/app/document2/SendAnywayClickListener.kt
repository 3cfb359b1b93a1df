/*
 * Handles the click on the preview screen's send-anyway button and picks its branch from the
 * button's current text. When the text is the send-anyway string, the click opens a confirmation
 * dialog fragment. Otherwise it completes the document flow: it sets an OK result, reports a
 * completed event, starts quality-metric registration in the background and closes the activity.
 * Both branches read the same fallback extra from the launching intent and store it in shared
 * preferences when it is true.
 */
package app.document2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import app.document.DocumentConfirmationFragment
import co.galtalor.toolkit.core.DocType as DocumentType
import app.document.preview.registerQualityMetricsCoroutine
import br.com.altelio.contadigital.R
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import co.galtalor.sdk.presentation.document.preview.view.DocumentPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SendAnywayClickListener(
    private val activity: DocumentPreviewActivity,
    private val docType: DocumentType
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val sendAnywayTxt = activity.getString(R.string.txt_send_anyway_doc)

        with(activity) {
            val triggeredFallback: Boolean

            // The branch is chosen by comparing the button's displayed text with the localized
            // send-anyway string.
            if (sendAnywayButton.text.toString() == sendAnywayTxt) {

                triggeredFallback = activity.intent.getBooleanExtra(
                    "documentFallbackEnabled",
                    false
                )

                // Only a true flag is written, so when it is false the stored preference keeps
                // whatever value it already had.
                if (triggeredFallback) {
                    val sharedPrefs = activity.getSharedPreferences(
                        "galtalor_sdk",
                        Context.MODE_PRIVATE
                    )
                    sharedPrefs.edit {
                        putBoolean(
                            "triggeredFallback",
                            triggeredFallback
                        )
                    }
                }

                // The dialog gets the fallback flag and the constructor's document type, under the
                // same keys the intent uses.
                val bundle = Bundle()
                bundle.putBoolean("documentFallbackEnabled", triggeredFallback)
                bundle.putSerializable("document_type", docType)
                val fragment = DocumentConfirmationFragment()
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager, "")
            } else {
                activity.setResult(Activity.RESULT_OK)
                triggeredFallback =
                    activity.intent.getBooleanExtra(
                        "documentFallbackEnabled",
                        false
                    )

                if (triggeredFallback) {
                    val sharedPrefs = activity.getSharedPreferences(
                        "galtalor_sdk",
                        Context.MODE_PRIVATE
                    )
                    sharedPrefs.edit {
                        putBoolean(
                            "triggeredFallback",
                            triggeredFallback
                        )
                    }
                }

                // The reported type comes from the intent extra, not from the docType passed to
                // the constructor.
                val documentTypeExtra =
                    activity.intent?.getSerializableExtra("document_type") as DocumentType
                GaltalorEventsManager.trackDocumentFlow(
                    flowStatus = "Completed",
                    flowName = "Document",
                    documentType = documentTypeExtra.toString(),
                    extras = linkedMapOf(
                        "fallbackEnabled" to triggeredFallback
                    )
                )
                // Registration runs only when quality parameters exist. It runs in GlobalScope on
                // the IO dispatcher, so finish() below does not cancel it.
                activity.viewModel.qualityParams?.let {
                    GlobalScope.launch(Dispatchers.IO) {
                        registerQualityMetricsCoroutine(it)
                    }
                }
                activity.finish()
            }
        }
    }
}
