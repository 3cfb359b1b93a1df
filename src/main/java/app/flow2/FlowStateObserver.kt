/*
 * Mirrors the flow state onto the three step views and the action button of FlowManagerActivity.
 * In each step state the current step is ENABLE, earlier steps are PASS and later steps are
 * DISABLE, and the button text names the current step. SUCCESS closes the activity, and any other
 * state changes nothing.
 */
package app.flow2

import androidx.lifecycle.Observer
import app.document3.FlowState
import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.flow.manager.views.FlowManagerActivity
import co.galtalor.sdk.presentation.flow.manager.views.FlowStepView

class FlowStateObserver<T>(val activity: FlowManagerActivity) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast throws on any value that is not a FlowState.
        when (t as FlowState) {
            FlowState.DOC -> {
                // Safe calls skip any step view or button that the activity has not set.
                activity.galtalorFlowDocStep?.state = FlowStepView.StepState.ENABLE
                activity.galtalorFlowLivenessStep?.state = FlowStepView.StepState.DISABLE
                activity.galtalorFlowSendStep?.state = FlowStepView.StepState.DISABLE
                activity.galtalorFlowButton?.setText(activity.getString(R.string.galtalor_flow_step_doc))
            }
            FlowState.LIVENESS -> {
                activity.galtalorFlowDocStep?.state = FlowStepView.StepState.PASS
                activity.galtalorFlowLivenessStep?.state = FlowStepView.StepState.ENABLE
                activity.galtalorFlowSendStep?.state = FlowStepView.StepState.DISABLE
                activity.galtalorFlowButton?.setText(activity.getString(R.string.galtalor_flow_step_liveness))
            }
            FlowState.SEND -> {
                activity.galtalorFlowDocStep?.state = FlowStepView.StepState.PASS
                activity.galtalorFlowLivenessStep?.state = FlowStepView.StepState.PASS
                activity.galtalorFlowSendStep?.state = FlowStepView.StepState.ENABLE
                activity.galtalorFlowButton?.setText(activity.getString(R.string.galtalor_flow_step_send))
            }
            FlowState.SUCCESS -> {
                // Finishing ends the flow screen, and no view is updated for this state.
                activity.finish()
            }
            else -> {}
        }
    }

}
