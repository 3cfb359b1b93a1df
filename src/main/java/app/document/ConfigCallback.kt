package app.document

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.verify.VerificationStep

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

    // The intent FlowManagerActivity.createIntent makes, with the screen named by class: the flow
    // screen waits on the upload and liveness screens to join the build (README), this does not.
    private fun flowIntent(context: Context): Intent =
        Intent().setClassName(context, FLOW_SCREEN).putExtra("flow_type", step)

    companion object {
        private const val FLOW_SCREEN = "co.galtalor.sdk.presentation.flow.manager.views.FlowManagerActivity"

        const val REQUEST_CODE = 110
    }
}
