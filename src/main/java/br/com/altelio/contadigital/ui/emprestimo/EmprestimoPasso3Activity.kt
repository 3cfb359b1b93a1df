/*
 * Shows the third loan step, which holds the chosen simulation and prepares nextIntent for step 4.
 * onCreate first restores the pre-approval, the simulation list, the selected simulation and the
 * simulation request from JSON extras. It then inflates and checks the main, anim1 and anim2
 * layouts and binds a components layout before setting the content view. After the first layout
 * pass it sets the header title and starts the entry animation with Step3InitPage2Function.
 * Leaving goes through transitionBack, a two-stage bounds animation that ends in
 * ProceedOrExitPasso3Action, while finish() relaunches step 2 with the extras that step 2 reads.
 */
package br.com.altelio.contadigital.ui.emprestimo

import android.view.View
import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.SimulacaoEmprestimoRequestModel
import br.com.altelio.contadigital.model.response.EmprestimoAprovadoModel
import br.com.altelio.contadigital.model.response.EmprestimoResponseModel
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.HeaderBinding
import app.binding.SimulacaoResultadoBinding
import app.binding.StepBinding
import app.binding.TypedPairBinding
import emprestimo.Step3InitPage2Function
import api.client.TransitionUtils

class EmprestimoPasso3Activity : BaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Main layout binding, built with 2; its firstLayout is the content view and the target of the
     * second stage of transitionBack.
     */
    lateinit var binding: TypedPairBinding
    /**
     * Bound from a components layout that is inflated without a parent and is not set as content
     * here.
     */
    lateinit var bindingEmprestimoPasso3Components: SimulacaoResultadoBinding
    /**
     * On Android Q and later, its first layout is the target of the entry animation.
     */
    lateinit var bindingEmprestimoPasso3Anim1: TypedPairBinding
    /**
     * On Android Q and later, its first layout is the target of the first stage of transitionBack.
     */
    lateinit var bindingEmprestimoPasso3Anim2: TypedPairBinding
    lateinit var listSimulation: List<SimulacaoEmprestimoResponseModel>
    /**
     * Unlike the nullable field in step 2, this is lateinit and is assigned only from the
     * "valueSelected" extra; simulacaoEmprestimo reads it.
     */
    lateinit var selectedSimulation: SimulacaoEmprestimoResponseModel
    lateinit var preApproved: EmprestimoAprovadoModel
    lateinit var simulationRequest: SimulacaoEmprestimoRequestModel
    /**
     * Aimed at EmprestimoPasso4Activity in onCreate; intentE reads and replaces this same field.
     */
    lateinit var nextIntent: Intent
    /**
     * Null until set through loanResponse; emprestimoRequest returns this same value.
     */
    var response: EmprestimoResponseModel? = null

    // Step 3's listeners read these under their own names.
    var intentE: Intent
        get() = nextIntent
        set(value) { nextIntent = value }
    val simulacaoEmprestimo get() = selectedSimulation
    var loanResponse: EmprestimoResponseModel?
        get() = response
        set(value) { response = value }
    /**
     * Getter only: it returns response, the same value as loanResponse.
     */
    val emprestimoRequest get() = response

    /**
     * Delegates to transitionBack, which passes proceed on to the final action.
     */
    fun navegar(proceed: Boolean) = transitionBack(proceed)

    /**
     * Starts step 2 with "param", "list" and "simulationRequest" as JSON, the three extras that
     * step 2's onCreate parses, then finishes the activities of this affinity; all three lateinit
     * fields must be assigned by then.
     */
    override fun finish() {
        val intent = Intent(this, EmprestimoPasso2Activity::class.java)
        intent.putExtra("param", Gson().toJson(preApproved))
        intent.putExtra("list", Gson().toJson(listSimulation))
        intent.putExtra("simulationRequest", Gson().toJson(simulationRequest))
        startActivity(intent)
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first and unconditionally, so unlike the fields that depend on extras it is
        // always initialised once onCreate has begun.
        nextIntent = Intent(this, EmprestimoPasso4Activity::class.java)
        // Here the extras are parsed before any layout is inflated; an empty or absent extra
        // leaves its lateinit field unassigned.
        if (!intent.getStringExtra("param").isNullOrEmpty()) {
            preApproved =
                Gson().fromJson(
                    intent.getStringExtra("param"),
                    EmprestimoAprovadoModel::class.java
                )
        }
        if (!intent.getStringExtra("list").isNullOrEmpty()) {
            listSimulation = Gson().fromJson(
                intent.getStringExtra("list"),
                object : TypeToken<List<SimulacaoEmprestimoResponseModel>>() {}.type
            )
        }
        // The "valueSelected" extra carries a single simulation and is deserialised into one
        // SimulacaoEmprestimoResponseModel.
        if (!intent.getStringExtra("valueSelected").isNullOrEmpty()) {
            selectedSimulation =
                Gson().fromJson(
                    intent.getStringExtra("valueSelected"),
                    SimulacaoEmprestimoResponseModel::class.java
                )
        }

        if (!intent.getStringExtra("simulationRequest").isNullOrEmpty()) {
            simulationRequest = Gson().fromJson(
                intent.getStringExtra("simulationRequest"),
                SimulacaoEmprestimoRequestModel::class.java
            )
        }

        // Each layout is bound by hand; a missing child view aborts with the name of its id.
        val view = layoutInflater.inflate(R.layout.activity_emprestimo_passo3, null, false)
        // Reports clMainCardBody if the first lookup fails; for example, with the card body and
        // header present but layItensCabecalho absent, it becomes layItensCabecalho before the
        // final throw.
        var missingId = R.id.clMainCardBody
        val mainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody)
        if (mainCardBody != null) {
            // Card bodies here are bound with SimulacaoResultadoBinding, while header items still
            // go through StepBinding.bindHeaderItems.
            SimulacaoResultadoBinding.bind(mainCardBody)
            val layout = view as ConstraintLayout
            val header = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho)
            if (header != null) {
                HeaderBinding.bind(header)
                val headerItems = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho)
                if (headerItems != null) {
                    StepBinding.bindHeaderItems(headerItems)
                    // The main layout is given as both layouts, with 2; the anim bindings below
                    // use 0 and 1.
                    binding = TypedPairBinding(layout, layout, 2)
                    val anim1View = layoutInflater.inflate(R.layout.activity_emprestimo_passo3_anim1, null, false)
                    val anim1CardBody = ViewBindings.findChildViewById<View>(anim1View, R.id.clMainCardBody)
                    if (anim1CardBody != null) {
                        SimulacaoResultadoBinding.bind(anim1CardBody)
                        val anim1Layout = anim1View as ConstraintLayout
                        val anim1Header = ViewBindings.findChildViewById<View>(anim1View, R.id.layCabecalho)
                        if (anim1Header != null) {
                            HeaderBinding.bind(anim1Header)
                            val anim1HeaderItems = ViewBindings.findChildViewById<View>(anim1View, R.id.layItensCabecalho)
                            if (anim1HeaderItems != null) {
                                StepBinding.bindHeaderItems(anim1HeaderItems)
                                bindingEmprestimoPasso3Anim1 = TypedPairBinding(anim1Layout, anim1Layout, 0)
                                val anim2View =
                                    layoutInflater.inflate(R.layout.activity_emprestimo_passo3_anim2, null, false)
                                val anim2CardBody = ViewBindings.findChildViewById<View>(anim2View, R.id.clMainCardBody)
                                if (anim2CardBody != null) {
                                    SimulacaoResultadoBinding.bind(anim2CardBody)
                                    val anim2Layout = anim2View as ConstraintLayout
                                    val anim2Header = ViewBindings.findChildViewById<View>(anim2View, R.id.layCabecalho)
                                    if (anim2Header != null) {
                                        HeaderBinding.bind(anim2Header)
                                        val anim2HeaderItems =
                                            ViewBindings.findChildViewById<View>(anim2View, R.id.layItensCabecalho)
                                        if (anim2HeaderItems != null) {
                                            StepBinding.bindHeaderItems(anim2HeaderItems)
                                            bindingEmprestimoPasso3Anim2 =
                                                TypedPairBinding(anim2Layout, anim2Layout, 1)
                                            // The components binding uses the same bind call as
                                            // the card bodies, on a freshly inflated layout with
                                            // no parent.
                                            bindingEmprestimoPasso3Components = SimulacaoResultadoBinding.bind(
                                                layoutInflater.inflate(
                                                    R.layout.activity_emprestimo_passo3_components,
                                                    null,
                                                    false
                                                )
                                            )
                                            // Content is set only after all four layouts are
                                            // bound; the listener below waits for the first layout
                                            // pass.
                                            setContentView(binding.firstLayout)

                                            binding.secondLayout.viewTreeObserver?.addOnGlobalLayoutListener(object :
                                                ViewTreeObserver.OnGlobalLayoutListener {
                                                override fun onGlobalLayout() {
                                                    val isRunningOnR =
                                                        android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

                                                    // Removing the listener here keeps the title and the
                                                    // entry animation to a single run.
                                                    binding.secondLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                                    (headerBinding().titleView as TextView).text =
                                                        getString(R.string.emprestimo_title)

                                                    // On Q and later uses the anim1 view's source layout
                                                    // id, otherwise the anim1 layout constant.
                                                    val layoutResId: Int = if (isRunningOnR) {
                                                        bindingEmprestimoPasso3Anim1.firstLayout.sourceLayoutResId
                                                    } else {
                                                        R.layout.activity_emprestimo_passo3_anim1
                                                    }

                                                    // Entry animation: 200 ms, a null fourth argument,
                                                    // Step3InitPage2Function, and true as the final
                                                    // argument.
                                                    TransitionUtils.animateBounds(
                                                        this@EmprestimoPasso3Activity,
                                                        layoutResId,
                                                        200L,
                                                        null,
                                                        Step3InitPage2Function(this@EmprestimoPasso3Activity),
                                                        true
                                                    )
                                                }
                                            })
                                            // Normal exit; everything below only throws for
                                            // missing views.
                                            return
                                        }
                                        missingId = R.id.layItensCabecalho
                                    } else {
                                        missingId = R.id.layCabecalho
                                    }
                                }
                                // missingId here is whatever the failing anim2 branch set, or
                                // clMainCardBody if the anim2 card body was absent.
                                throw NullPointerException(
                                    "Missing required view with ID: " + anim2View.resources.getResourceName(missingId)
                                )
                            }
                            missingId = R.id.layItensCabecalho
                        } else {
                            missingId = R.id.layCabecalho
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + anim1View.resources.getResourceName(missingId)
                    )
                }
                missingId = R.id.layItensCabecalho
            } else {
                missingId = R.id.layCabecalho
            }
        }
        // Failure in the main layout; the message carries the resource name of missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Does not call super; back runs transitionBack with proceed set to false.
     */
    override fun onBackPressed() {
        transitionBack(false)
    }

    /**
     * Runs two 200 ms animations, first toward the anim2 layout and then toward the main step 3
     * layout, with ProceedOrExitPasso3Action receiving proceed. The second call is made inside the
     * lambda passed to the first, so the second stage depends on that lambda being invoked.
     */
    fun transitionBack(proceed: Boolean) {
        // Q and later read the anim2 view's source layout id; earlier versions use the anim2
        // layout constant.
        val layoutResId: Int = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bindingEmprestimoPasso3Anim2.firstLayout.sourceLayoutResId
        } else {
            R.layout.activity_emprestimo_passo3_anim2
        }
        TransitionUtils.animateBoundsSimple(
            this@EmprestimoPasso3Activity,
            layoutResId,
            200L
        ) {
            // The second stage targets the main step 3 layout under the same version rule.
            val layoutResId2: Int =
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.firstLayout.sourceLayoutResId
                } else {
                    R.layout.activity_emprestimo_passo3
                }
            TransitionUtils.animateBoundsSimple(
                this@EmprestimoPasso3Activity,
                layoutResId2,
                200L, ProceedOrExitPasso3Action(
                    this@EmprestimoPasso3Activity, proceed
                )
            )
        }
    }

    /**
     * Menu and help are both reported as false to BaseActivity.
     */
    override fun showsMenu(): Boolean = false

    override fun showsHelp(): Boolean = false
}
