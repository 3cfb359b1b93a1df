/*
 * Turns a click on the flow screen into the next activity for the flow's current state. onClick
 * reads that state from the activity's view model and picks a target. For the document step, the
 * document type decides between the side selector, the document selector or DocumentLauncher with
 * a mapped capture type. For liveness it starts a tutorial that carries the liveness capture
 * intent, and for sending it starts SendDataActivity. Every other state does nothing.
 */
package app.flow2

import android.app.Activity
import android.content.Intent
import android.view.View
import co.galtalor.toolkit.core.DocType as DocumentType2
import app.document.DocumentType
import app.document3.FlowState
import app.document4.DocumentCaptureRequest
import app.document4.DocumentLauncher
import co.galtalor.sdk.presentation.flow.manager.views.FlowManagerActivity
import co.galtalor.sdk.presentation.flow.views.DocumentSelectorActivity
import co.galtalor.sdk.presentation.flow.views.DocumentSideSelectorActivity
import co.galtalor.sdk.presentation.flow.views.SendDataActivity
import co.galtalor.sdk.presentation.liveness.camera.views.LivenessActivity
import co.galtalor.sdk.presentation.tutorial.TutorialActivity

/**
 * Starts the activity for the current flow step from the flow screen. Results come back
 * under request codes 140, 145, 5 and 120.
 */
class DocumentFlowClickListener(val activity: FlowManagerActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // A missing view model or state ends the click with no action.
        when (activity.flowViewModel?.state?.value ?: return) {
            FlowState.DOC -> {
                val documentType = activity.flowViewModel?.documentStep

                if (documentType != null) {
                    when (documentType) {
                        // These four types, like the else branch below, go to the side selector
                        // with the type passed under the "DOC" extra.
                        DocumentType.RG,
                        DocumentType.DRIVER_LICENSE,
                        DocumentType.CRLV,
                        DocumentType.BANK -> {
                            val origin = activity
                            val intent = Intent(origin, DocumentSideSelectorActivity::class.java)
                            intent.putExtra("DOC", documentType)
                            origin.startActivityForResult(intent, 140)
                        }
                        // The following types skip the side selector and are captured directly,
                        // each mapped to a toolkit DocType. For example, DRIVER_LICENSE_ONLY_FRONT
                        // becomes CNH.
                        DocumentType.GENERIC ->
                            DocumentLauncher.launchDocumentCapture(
                                    activity,
                                    DocumentCaptureRequest(DocumentType2.GENERIC))
                        DocumentType.DRIVER_LICENSE_ONLY_FRONT ->
                            DocumentLauncher.launchDocumentCapture(
                                    activity,
                                    DocumentCaptureRequest(DocumentType2.CNH))
                        DocumentType.CRLV_ONLY_FRONT ->
                            DocumentLauncher.launchDocumentCapture(
                                    activity,
                                    DocumentCaptureRequest(DocumentType2.CRLV))
                        DocumentType.TYPIFIED -> DocumentLauncher.launchDocumentCapture(
                                activity,
                                DocumentCaptureRequest(DocumentType2.TYPIFIED))
                        DocumentType.PROOF_OF_ADDRESS ->
                            DocumentLauncher.launchDocumentCapture(
                                    activity,
                                    DocumentCaptureRequest(DocumentType2.PROOF_OF_ADDRESS))
                        // Registration numbers open the document selector under their own request
                        // code instead of a capture screen.
                        DocumentType.REG_NUMBER -> {
                            val origin = activity
                            origin.startActivityForResult(
                                    Intent(origin, DocumentSelectorActivity::class.java), 145)
                        }
                        else -> {
                            // Any other document type goes through the side selector
                            val origin = activity
                            val intent = Intent(origin, DocumentSideSelectorActivity::class.java)
                            intent.putExtra("DOC", documentType)
                            origin.startActivityForResult(intent, 140)
                        }
                    }
                } else {
                    // A document state without a documentStep is treated as an error rather than
                    // ignored.
                    throw NullPointerException()
                }
            }
            FlowState.LIVENESS -> {

                // This intent is not started here. It travels inside the tutorial intent as
                // "capture_intent".
                val tutorialIntentExtra = Intent(activity,
                        LivenessActivity::class.java)

                // The same code 5 is passed as an extra and also used for startActivityForResult
                // below.
                val tutorialIntent = Intent(activity,
                        TutorialActivity::class.java)
                        .putExtra("capture_intent", tutorialIntentExtra)
                        .putExtra("document_type", DocumentType2.LIVENESS_FRAME_SERIOUS)
                        .putExtra("requestCode", 5)

                (activity).startActivityForResult(tutorialIntent, 5)
            }
            FlowState.SEND -> {
                val flow = activity.flow
                // The document type may be null here, and it is put into the intent as it is.
                val documentType = activity.flowViewModel?.documentStep

                val origin = activity
                val intent = Intent(origin, SendDataActivity::class.java)
                intent.putExtra("send_flow", flow)
                intent.putExtra("send_doc_type", documentType)
                origin.startActivityForResult(intent, 120)
            }
            else -> {
            }
        }
    }

}
