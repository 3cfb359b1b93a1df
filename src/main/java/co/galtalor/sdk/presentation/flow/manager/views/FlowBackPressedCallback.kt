package co.galtalor.sdk.presentation.flow.manager.views

import androidx.activity.OnBackPressedCallback

/**
 * Back on the flow screen leaves the verification flow.
 */
class FlowBackPressedCallback(private val activity: FlowManagerActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
