/*
 * Shows the second loan step. onCreate inflates the main layout, two animation layouts and a
 * components layout, and checks each of the first three for its card body, header and header items
 * before keeping a binding. It then sets the main layout as content and restores the pre-approval,
 * the simulation list and the simulation request from JSON intent extras. After the first layout
 * pass it sets the header title and starts the entry bounds animation with Step2InitPage2Function.
 * Back press animates toward the anim1 layout and ends in Step2BackAction, while finish()
 * relaunches step 1 with the pre-approval.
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
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.HeaderBinding
import app.binding.StepBinding
import app.binding.TypedLayoutBinding
import emprestimo.Step2BackAction
import emprestimo.Step2InitPage2Function
import api.client.TransitionUtils

class EmprestimoPasso2Activity : BaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Binding of the main step layout, built with 2 as its third argument where the anim1 and
     * anim2 bindings pass 0 and 1; its firstLayout becomes the content view and its secondLayout
     * carries the one-shot global-layout listener.
     */
    lateinit var binding: TypedLayoutBinding
    /**
     * Produced by StepBinding.bindInstallments from a components layout that is inflated without a
     * parent and is not set as content here.
     */
    lateinit var bindingEmprestimoPasso2Components: StepBinding
    /**
     * On Android Q and later, its first layout supplies the resource id that both the entry
     * animation and the back animation target.
     */
    lateinit var bindingEmprestimoPasso2Anim1: TypedLayoutBinding
    /**
     * Bound from the anim2 layout in onCreate, after anim1 and before the components layout.
     */
    lateinit var bindingEmprestimoPasso2Anim2: TypedLayoutBinding

    /**
     * Assigned in onCreate only when the "param" extra is non-empty; finish() serialises it back
     * for step 1, so it must be assigned by then.
     */
    lateinit var preApproved: EmprestimoAprovadoModel
    /**
     * Parsed with a TypeToken so that Gson builds a List of SimulacaoEmprestimoResponseModel
     * rather than a list of untyped maps.
     */
    lateinit var listSimulation: List<SimulacaoEmprestimoResponseModel>
    lateinit var simulationRequest: SimulacaoEmprestimoRequestModel
    /**
     * Null until a simulation is chosen; valueSelected reads and writes this same field.
     */
    var selectedSimulation: SimulacaoEmprestimoResponseModel? = null
    var valueSelected: SimulacaoEmprestimoResponseModel?
        get() = selectedSimulation
        set(value) { selectedSimulation = value }

    /**
     * Builds a new EmprestimoPasso1Activity.Toolbar over the window's decor view on every call.
     */
    fun toolbarBinding() = EmprestimoPasso1Activity.Toolbar(window.decorView)

    /**
     * Instead of only closing, starts step 1 with the pre-approval as JSON under "param", then
     * finishes this activity and those below it with the same affinity.
     */
    override fun finish() {
        val intent = Intent(this, EmprestimoPasso1Activity::class.java)
        intent.putExtra("param", Gson().toJson(preApproved))
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Does not call super: the back press only starts a 200 ms bounds animation toward the anim1
     * layout and hands what follows to Step2BackAction.
     */
    override fun onBackPressed() {
        // View.getSourceLayoutResId exists from Android Q onward, so older versions use the anim1
        // layout constant directly.
        val layoutResId: Int = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bindingEmprestimoPasso2Anim1.firstLayout.sourceLayoutResId
        } else {
            R.layout.activity_emprestimo_passo2_anim1
        }
        TransitionUtils.animateBoundsSimple(
            this@EmprestimoPasso2Activity,
            layoutResId,
            200L,
            Step2BackAction(this@EmprestimoPasso2Activity)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each layout is bound by hand; a missing child view aborts with the name of its id.
        val view = layoutInflater.inflate(R.layout.activity_emprestimo_passo2, null, false)
        // Holds the id to report if binding fails. It starts as the card body id, so a missing
        // main card body reports clMainCardBody; for example, if the card body is present but the
        // header is not, it becomes layCabecalho before the final throw.
        var missingId = R.id.clMainCardBody
        val mainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody)
        if (mainCardBody != null) {
            StepBinding.bind(mainCardBody)
            // The root is cast directly to ConstraintLayout, so a layout with a different root
            // type fails here with a ClassCastException.
            val layout = view as ConstraintLayout
            val header = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho)
            if (header != null) {
                HeaderBinding.bind(header)
                val headerItems = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho)
                if (headerItems != null) {
                    StepBinding.bindHeaderItems(headerItems)
                    // The main layout is passed as both constructor layouts.
                    binding = TypedLayoutBinding(layout, layout, 2)
                    // The anim1 layout gets the same three checks; if its card body is missing,
                    // missingId still holds clMainCardBody, because the success path never changes
                    // it, and that id is reported.
                    val anim1View = layoutInflater.inflate(R.layout.activity_emprestimo_passo2_anim1, null, false)
                    val anim1CardBody = ViewBindings.findChildViewById<View>(anim1View, R.id.clMainCardBody)
                    if (anim1CardBody != null) {
                        StepBinding.bind(anim1CardBody)
                        val anim1Layout = anim1View as ConstraintLayout
                        val anim1Header = ViewBindings.findChildViewById<View>(anim1View, R.id.layCabecalho)
                        if (anim1Header != null) {
                            HeaderBinding.bind(anim1Header)
                            val anim1HeaderItems = ViewBindings.findChildViewById<View>(anim1View, R.id.layItensCabecalho)
                            if (anim1HeaderItems != null) {
                                StepBinding.bindHeaderItems(anim1HeaderItems)
                                bindingEmprestimoPasso2Anim1 = TypedLayoutBinding(anim1Layout, anim1Layout, 0)
                                // The anim2 layout gets the same three checks, and its binding
                                // passes 1.
                                val anim2View =
                                    layoutInflater.inflate(R.layout.activity_emprestimo_passo2_anim2, null, false)
                                val anim2CardBody = ViewBindings.findChildViewById<View>(anim2View, R.id.clMainCardBody)
                                if (anim2CardBody != null) {
                                    StepBinding.bind(anim2CardBody)
                                    val anim2Layout = anim2View as ConstraintLayout
                                    val anim2Header = ViewBindings.findChildViewById<View>(anim2View, R.id.layCabecalho)
                                    if (anim2Header != null) {
                                        HeaderBinding.bind(anim2Header)
                                        val anim2HeaderItems =
                                            ViewBindings.findChildViewById<View>(anim2View, R.id.layItensCabecalho)
                                        if (anim2HeaderItems != null) {
                                            StepBinding.bindHeaderItems(anim2HeaderItems)
                                            bindingEmprestimoPasso2Anim2 =
                                                TypedLayoutBinding(anim2Layout, anim2Layout, 1)
                                            // The components layout is bound through
                                            // bindInstallments, not through bind like the card
                                            // bodies.
                                            bindingEmprestimoPasso2Components = StepBinding.bindInstallments(
                                                layoutInflater.inflate(
                                                    R.layout.activity_emprestimo_passo2_components,
                                                    null,
                                                    false
                                                )
                                            )
                                            // Content is set before the extras are read; the
                                            // listener registered below fires only after this view
                                            // has been measured and laid out.
                                            setContentView(binding.firstLayout)

                                            // Each extra is parsed only when it is present and
                                            // non-empty; a missing one leaves its lateinit field
                                            // unassigned, and any later read of it throws
                                            // UninitializedPropertyAccessException.
                                            if (!intent.getStringExtra("param").isNullOrEmpty()) {
                                                preApproved = Gson().fromJson(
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
                                            if (!intent.getStringExtra("simulationRequest").isNullOrEmpty()) {
                                                simulationRequest = Gson().fromJson(
                                                    intent.getStringExtra("simulationRequest"),
                                                    SimulacaoEmprestimoRequestModel::class.java
                                                )
                                            }

                                            // Defers the title and the entry animation until the
                                            // layout pass, when view bounds are known.
                                            binding.secondLayout.viewTreeObserver?.addOnGlobalLayoutListener(object :
                                                ViewTreeObserver.OnGlobalLayoutListener {
                                                override fun onGlobalLayout() {
                                                    val isRunningOnR =
                                                        android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

                                                    // Removes itself on the first call, so the title and
                                                    // the animation run once rather than on every later
                                                    // layout pass.
                                                    binding.secondLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                                    (headerBinding().titleView as TextView).text =
                                                        getString(R.string.emprestimo_title)

                                                    // Same version split as onBackPressed: the anim1
                                                    // view's source layout id on Q and later, otherwise
                                                    // the anim1 layout constant.
                                                    val layoutResId: Int = if (isRunningOnR) {
                                                        bindingEmprestimoPasso2Anim1.firstLayout.sourceLayoutResId
                                                    } else {
                                                        R.layout.activity_emprestimo_passo2_anim1
                                                    }

                                                    // Starts a 200 ms bounds animation with a null
                                                    // fourth argument, Step2InitPage2Function, and true
                                                    // as the final argument.
                                                    TransitionUtils.animateBounds(
                                                        this@EmprestimoPasso2Activity,
                                                        layoutResId,
                                                        200L,
                                                        null,
                                                        Step2InitPage2Function(this@EmprestimoPasso2Activity),
                                                        true
                                                    )
                                                }
                                            })
                                            // The success path returns here; every path that
                                            // reaches the code below ends in a
                                            // NullPointerException naming the missing view.
                                            return
                                        }
                                        missingId = R.id.layItensCabecalho
                                    } else {
                                        missingId = R.id.layCabecalho
                                    }
                                }
                                // Reached when any anim2 child is missing, with missingId set by
                                // the branch that failed.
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
        // Covers failures in the main layout; getResourceName turns the numeric id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Reports false to BaseActivity for the menu, and showsHelp does the same for help.
     */
    override fun showsMenu(): Boolean = false

    override fun showsHelp(): Boolean = false
}
