/*
 * Hosts a verification flow screen. onCreate reads the flow kind and an optional document type
 * from the launching intent, then shows and sizes the matching FlowStepView steps. It also wires
 * the main button, back handling and a DocumentViewModel whose state FlowStateObserver watches.
 * Results from activities started during the flow come back through onActivityResult, which asks
 * the view model to update its state. Callers build the launching intent with createIntent so the
 * extra keys match what onCreate reads.
 */
package co.galtalor.sdk.presentation.flow.manager.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.base.TrackedActivity
import app.document3.DocumentStepHost
import app.document3.DocumentViewModel
import app.document.DocumentType as DocumentType2
import app.flow2.DocumentFlowClickListener
import app.flow2.FlowStateObserver
import app.ui.ClickListenerBinder
import app.verify.VerificationStep
import br.com.altelio.contadigital.R

class FlowManagerActivity : TrackedActivity() {
    private var backPressedCallback: FlowBackPressedCallback? = null
    /**
     * Set in onCreate before any step layout is chosen; reading it before that throws because it
     * is lateinit.
     */
    lateinit var flow: VerificationStep
    /**
     * Lazy keeps the result of the first lookup, so the first access to any of these views must
     * come after setContentView in onCreate.
     */
    val galtalorFlowButton: Button? by lazy { findViewById<Button>(R.id.galtalorFlowButton) }
    val galtalorFlowDocStep: FlowStepView? by lazy { findViewById<FlowStepView>(R.id.galtalorFlowDocStep) }
    val galtalorFlowLivenessStep: FlowStepView? by lazy { findViewById<FlowStepView>(R.id.galtalorFlowLivenessStep) }
    val galtalorFlowSendStep: FlowStepView? by lazy { findViewById<FlowStepView>(R.id.galtalorFlowSendStep) }
    private val galtalorValidationToolbar: Toolbar? by lazy { findViewById<Toolbar>(R.id.galtalorValidationToolbar) }
    /**
     * Null until the end of onCreate; every use is a safe call, so nothing runs against it while
     * it is null.
     */
    var flowViewModel: DocumentStepHost? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results leave the flow state as it was.
        if (resultCode == Activity.RESULT_OK) {
            // Each listed request code leads to updateState; codes not listed are ignored even on
            // RESULT_OK.
            when (requestCode) {
                3 -> {
                    flowViewModel?.updateState()
                }
                5 -> {
                    flowViewModel?.updateState()
                }
                120 -> {
                    // -1 equals Activity.RESULT_OK, so the returned data is passed on as this
                    // activity's own successful result before the state is refreshed.
                    setResult(-1, data)
                    flowViewModel?.updateState()
                }
                140 -> {
                    flowViewModel?.updateState()
                }
                145 -> {
                    // the chosen document comes back as 10 (RG) or 11 (CNH)
                    val intExtra = data?.getIntExtra("doc_choose", -1)
                    // Any other value, including the -1 default when the extra is missing, leaves
                    // docType null.
                    val docType = if (intExtra == 10) DocumentType2.RG
                    else if (intExtra == 11) DocumentType2.CNH
                    else null
                    val viewModel = flowViewModel
                    viewModel?.documentStep = docType ?: throw NullPointerException()
                    // The document choice is stored before updateState, so the refreshed state
                    // already sees it.
                    flowViewModel?.updateState()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.galtalor_flow_manager)
        setSupportActionBar(galtalorValidationToolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        val ab2 = supportActionBar
        if (ab2 != null) {
            ab2.hide()
        }
        val button = galtalorFlowButton
        if (button != null) {
            // Taps on the main button go to DocumentFlowClickListener, which receives this
            // activity; the button text is set below for each flow kind.
            ClickListenerBinder.bind(DocumentFlowClickListener(this), button)
        }
        // Used when the intent has no flow_type extra; a present extra must hold a
        // VerificationStep or the cast throws.
        flow = VerificationStep.COMPLETE
        val extras = getIntent()?.getExtras()
        if (extras != null && extras.containsKey("flow_type")) {
            flow = getIntent().getSerializableExtra("flow_type") as VerificationStep
        }
        backPressedCallback = FlowBackPressedCallback(this)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        backPressedCallback?.let { onBackPressedDispatcher.addCallback(this, it) }
        // Branches on the enum position: 0 shows document and send, 1 shows liveness and send, 2
        // shows all three. Two-step layouts use 107sdp icons and the three-step layout uses 67sdp.
        // Only the first visible step starts enabled, and the button text names that step. Any
        // other position leaves the views as inflated.
        when (flow.ordinal) {
            0 -> {
                galtalorFlowDocStep?.setVisibility(View.VISIBLE)
                // This flow shows only the document and send steps.
                galtalorFlowLivenessStep?.setVisibility(View.GONE)
                galtalorFlowSendStep?.setVisibility(View.VISIBLE)
                // getDimension returns pixels as a float; setIconSizeInSdp truncates it to whole
                // pixels.
                galtalorFlowDocStep?.setIconSizeInSdp(getResources().getDimension(R.dimen._107sdp))
                galtalorFlowSendStep?.setIconSizeInSdp(getResources().getDimension(R.dimen._107sdp))
                galtalorFlowDocStep?.state = FlowStepView.StepState.ENABLE
                galtalorFlowSendStep?.state = FlowStepView.StepState.DISABLE
                galtalorFlowButton?.setText(R.string.galtalor_flow_step_doc)
            }
            1 -> {
                galtalorFlowDocStep?.setVisibility(View.GONE)
                // With the document step gone, focus moving right or down from the toolbar goes
                // straight to the liveness step.
                galtalorValidationToolbar?.setNextFocusRightId(R.id.galtalorFlowLivenessStep)
                galtalorValidationToolbar?.setNextFocusDownId(R.id.galtalorFlowLivenessStep)
                galtalorFlowLivenessStep?.setVisibility(View.VISIBLE)
                galtalorFlowSendStep?.setVisibility(View.VISIBLE)
                galtalorFlowLivenessStep?.setIconSizeInSdp(getResources().getDimension(R.dimen._107sdp))
                galtalorFlowSendStep?.setIconSizeInSdp(getResources().getDimension(R.dimen._107sdp))
                galtalorFlowLivenessStep?.state = FlowStepView.StepState.ENABLE
                galtalorFlowSendStep?.state = FlowStepView.StepState.DISABLE
                galtalorFlowButton?.setText(R.string.galtalor_flow_step_liveness)
            }
            2 -> {
                galtalorFlowDocStep?.setVisibility(View.VISIBLE)
                galtalorFlowLivenessStep?.setVisibility(View.VISIBLE)
                galtalorFlowSendStep?.setVisibility(View.VISIBLE)
                galtalorFlowDocStep?.setIconSizeInSdp(getResources().getDimension(R.dimen._67sdp))
                galtalorFlowLivenessStep?.setIconSizeInSdp(getResources().getDimension(R.dimen._67sdp))
                galtalorFlowSendStep?.setIconSizeInSdp(getResources().getDimension(R.dimen._67sdp))
                galtalorFlowDocStep?.state = FlowStepView.StepState.ENABLE
                galtalorFlowLivenessStep?.state = FlowStepView.StepState.DISABLE
                galtalorFlowSendStep?.state = FlowStepView.StepState.DISABLE
                galtalorFlowButton?.setText(R.string.galtalor_flow_step_doc)
            }
        }
        // The doc_type extra may be absent; that yields null, which the nullable cast accepts.
        val docType = getIntent().getSerializableExtra("doc_type") as DocumentType2?
        val factory = DocumentViewModel.Factory(flow, docType, this)
        // ViewModelProvider returns the instance already kept for this activity across
        // configuration changes, so the factory and its flow and docType arguments matter only on
        // first creation.
        flowViewModel = ViewModelProvider(this, factory).get(DocumentViewModel::class.java)
        // Observing with this activity as lifecycle owner delivers state only while the activity
        // is started and stops on destruction.
        flowViewModel?.state?.observe(this, FlowStateObserver(this))
    }

    /**
     * Every menu item is reported as handled, not only the home button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    companion object {

        /**
         * Pairs with onCreate: the flow_type and doc_type keys written here are the ones read
         * there.
         */
        fun createIntent(context: Context, flow: VerificationStep, docType: DocumentType2?): Intent {
            val intent = Intent(context, FlowManagerActivity::class.java)
            intent.putExtra("flow_type", flow)
            intent.putExtra("doc_type", docType)
            return intent
        }
    }
}
