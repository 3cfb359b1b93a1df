package app.document

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.verify.VerificationStep
import co.galtalor.sdk.presentation.flow.manager.views.FlowManagerActivity

/**
 * Run once the SDK's remote settings are loaded: opens the verification flow for [step] from
 * [host], an activity (hostKind 1) or a fragment (hostKind 0). The flow's token comes back to
 * the host's onActivityResult under [REQUEST_CODE].
 */
class ConfigCallback(
    private val sdk: SdkInitializer,
    private val host: Any,
    private val step: VerificationStep,
    private val hostKind: Int,
) : () -> Unit {

    override fun invoke() {
        if (hostKind == 1) {
            val activity = host as Activity
            activity.runOnUiThread {
                activity.startActivityForResult(flowIntent(activity), REQUEST_CODE)
            }
        } else {
            val fragment = host as Fragment
            fragment.requireActivity().runOnUiThread {
                fragment.startActivityForResult(flowIntent(fragment.requireContext()), REQUEST_CODE)
            }
        }
    }

    /**
     * The flow starts on the document selector (REG_NUMBER: RG or CNH, the choice coming back under
     * request 145); a liveness-only flow has no document step, but its upload reads the type too.
     */
    private fun flowIntent(context: Context): Intent = FlowManagerActivity.createIntent(context, step, DocumentType.REG_NUMBER)

    companion object {
        const val REQUEST_CODE = 110
    }
}
