/*
 * Runs step 4 of a loan flow. It inflates three layouts that share one panel structure, plus a
 * separate components layout, and fills the flow state from JSON intent extras. After the first
 * layout pass it animates to the anim1 layout, and when that ends it hands control to
 * EmprestimoPasso4InitPage2Function. Going back, or any caller of animateTransition, animates out
 * to anim1 and then back to the main layout before ProceedOrExitPasso4Action runs. finish()
 * reopens step 3 with the same extras, so the lateinit fields it reads must have been filled in
 * onCreate.
 */
package br.com.altelio.contadigital.ui.emprestimo

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import api.client.TransitionUtils
import app.pinentry.BaseActivity
import app.binding.BackgroundBinding
import app.binding.DialogBinding
import app.binding.DualPanelBinding
import app.binding.StepBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.SimulacaoEmprestimoRequestModel
import br.com.altelio.contadigital.model.response.EmprestimoAprovadoModel
import br.com.altelio.contadigital.model.response.EmprestimoResponseModel
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import emprestimo.EmprestimoPasso4InitPage2Function
import views.ViewLookup

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class EmprestimoPasso4Activity : BaseActivity() {
    /**
     * Only binding becomes the content view; the two anim bindings are used as layout sources for
     * the bounds animations.
     */
    lateinit var binding: DualPanelBinding
    lateinit var bindingEmprestimoPasso4Anim1: DualPanelBinding
    lateinit var anim2Binding: DualPanelBinding
    lateinit var bindingEmprestimoPasso4Components: DialogBinding

    lateinit var listSimulation: List<SimulacaoEmprestimoResponseModel>
    lateinit var simulacaoEmprestimo: SimulacaoEmprestimoResponseModel
    lateinit var preApproved: EmprestimoAprovadoModel
    lateinit var simulationRequest: SimulacaoEmprestimoRequestModel
    lateinit var emprestimoResponse: EmprestimoResponseModel
    /**
     * An alias for emprestimoResponse, named after the "emprestimoRequest" extra it is parsed
     * from.
     */
    val emprestimoRequest get() = emprestimoResponse
    val bindingEmprestimoPasso4Anim2 get() = anim2Binding

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each layout goes through the same required-view check, and the variant number is passed
        // unchanged to DualPanelBinding.
        binding = inflatePanelBinding(R.layout.activity_emprestimo_passo4, 2)
        bindingEmprestimoPasso4Anim1 = inflatePanelBinding(R.layout.activity_emprestimo_passo4_anim1, 0)
        anim2Binding = inflatePanelBinding(R.layout.activity_emprestimo_passo4_anim2, 1)
        // This layout is bound without the required-view checks and is not set as content here;
        // its primaryButton is the one updateButtonState restyles.
        bindingEmprestimoPasso4Components = DialogBinding.bindTerms(layoutInflater.inflate(R.layout.activity_emprestimo_passo4_components, null, false))
        setContentView(binding.root)

        // A field is assigned only when its extra is present and non-empty; otherwise it stays
        // uninitialized and a later read, such as in finish(), throws.
        val passedObject = this.intent.getStringExtra("param")

        if (passedObject != null && passedObject.isNotEmpty())
            preApproved = Gson().fromJson(passedObject, EmprestimoAprovadoModel::class.java)

        val listaStr = this.intent.getStringExtra("list")
        if (listaStr != null && listaStr.isNotEmpty()) {
            // The TypeToken keeps the generic element type so Gson builds
            // SimulacaoEmprestimoResponseModel items rather than generic maps.
            val listType: Type = object :
                TypeToken<List<SimulacaoEmprestimoResponseModel>>() {}.type
            listSimulation = Gson().fromJson(listaStr, listType)
        }

        val selectedObject = this.intent.getStringExtra("valueSelected")
        if (selectedObject != null && selectedObject.isNotEmpty())
            simulacaoEmprestimo =
                Gson().fromJson(selectedObject, SimulacaoEmprestimoResponseModel::class.java)

        val simulationRequestObj = this.intent.getStringExtra("simulationRequest")
        if (simulationRequestObj != null && simulationRequestObj.isNotEmpty())
            simulationRequest =
                Gson().fromJson(simulationRequestObj, SimulacaoEmprestimoRequestModel::class.java)

        // Read under the "emprestimoRequest" key but parsed as EmprestimoResponseModel; finish()
        // does not pass it back to step 3.
        val emprestimoResponseObj = this.intent.getStringExtra("emprestimoRequest")
        if (emprestimoResponseObj != null && emprestimoResponseObj.isNotEmpty())
            emprestimoResponse =
                Gson().fromJson(emprestimoResponseObj, EmprestimoResponseModel::class.java)

        // Waiting for a global layout pass means the animation starts from measured view bounds.
        val vto = binding.panelLayout.viewTreeObserver
        if (vto == null) {
            return
        }

        vto.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes this body run once; otherwise every later
                    // layout pass would restart the animation.
                    binding.panelLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    (headerBinding().title as TextView).text = getString(R.string.emprestimo_title)
                    // On API 29+ the layout id is read from the inflated root; older versions use
                    // the resource constant directly.
                    TransitionUtils.animateBoundsWithCallbacks(
                        this@EmprestimoPasso4Activity,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            bindingEmprestimoPasso4Anim1.root.sourceLayoutResId
                        else
                            R.layout.activity_emprestimo_passo4_anim1,
                        duration = 200L,
                        onAnimationStart = null,
                        onAnimationEnd = EmprestimoPasso4InitPage2Function(this@EmprestimoPasso4Activity),
                        immediate = true
                    )
                }
            }
        )
    }

    // Inflates one of the step 4 layouts and checks its required children, failing like a generated view binding
    private fun inflatePanelBinding(layoutResId: Int, variant: Int): DualPanelBinding {
        val view: View = layoutInflater.inflate(layoutResId, null, false)
        // Holds the first required id not found; the checks run in order card body, header, then
        // header items, and each later check runs only if the earlier one passed.
        var missingId = R.id.clMainCardBody
        val cardBody = ViewLookup.findChildViewById(R.id.clMainCardBody, view)
        if (cardBody != null) {
            DialogBinding.bindTerms(cardBody)
            // The root must be a ConstraintLayout or this cast throws ClassCastException before
            // any missing-view error.
            val layout = view as ConstraintLayout
            val header = ViewLookup.findChildViewById(R.id.layCabecalho, view)
            if (header != null) {
                BackgroundBinding.bindHeader(header)
                val headerItems = ViewLookup.findChildViewById(R.id.layItensCabecalho, view)
                if (headerItems != null) {
                    StepBinding.bindItems(headerItems)
                    // The bind results above are discarded, so only the presence of each view
                    // matters.
                    return DualPanelBinding(layout, layout, variant)
                }
                missingId = R.id.layItensCabecalho
            } else {
                missingId = R.id.layCabecalho
            }
        }
        // Example: the card body and header are found but layItensCabecalho is not, so missingId
        // is layItensCabecalho and its full resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBackPressed() {
        // super is not called; back goes through the same two-stage animation with false passed to
        // ProceedOrExitPasso4Action.
        animateTransition(false)
    }

    // Leaving this step reopens step 3 with the current state
    override fun finish() {
        val intent = Intent(this, EmprestimoPasso3Activity::class.java)
        // Uses the same keys step 4 reads in onCreate, so the state round-trips. Any field still
        // uninitialized throws here.
        intent.putExtra("param", Gson().toJson(preApproved))
        intent.putExtra("list", Gson().toJson(listSimulation))
        intent.putExtra("valueSelected", Gson().toJson(simulacaoEmprestimo))
        intent.putExtra("simulationRequest", Gson().toJson(simulationRequest))
        startActivity(intent)
        // finishAffinity ends this activity and the activities below it in the task that share its
        // affinity, so the new step 3 does not stack on the old flow.
        finishAffinity()
    }

    override fun useLightStatusBar(): Boolean = false

    override fun useTransparentStatusBar(): Boolean = false

    /**
     * Enabled and clickable always change together, and the drawable and text color switch between
     * the blue active style and the inactive style.
     */
    fun updateButtonState(isEnable: Boolean) {
        (bindingEmprestimoPasso4Components.primaryButton as Button).isEnabled = isEnable
        (bindingEmprestimoPasso4Components.primaryButton as Button).isClickable = isEnable
        if (isEnable) {
            (bindingEmprestimoPasso4Components.primaryButton as Button).background = getDrawable(R.drawable.rounded_button_stroke_emprestimo_azul)
            (bindingEmprestimoPasso4Components.primaryButton as Button).setTextColor(resources.getColor(R.color.colorWhite))
        } else {
            (bindingEmprestimoPasso4Components.primaryButton as Button).background = getDrawable(R.drawable.rounded_button_stroke_emprestimo)
            (bindingEmprestimoPasso4Components.primaryButton as Button).setTextColor(resources.getColor(R.color.buttonColorEmprestimo))
        }
    }

    /**
     * First animates to the anim1 layout, then back to the main layout, and only after both finish
     * passes the flag to ProceedOrExitPasso4Action; onBackPressed supplies false.
     */
    fun animateTransition(isValidationProcessSuccess: Boolean) {
        TransitionUtils.animateBoundsSimple(
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                bindingEmprestimoPasso4Anim1.root.sourceLayoutResId
            else
                R.layout.activity_emprestimo_passo4_anim1,
            duration = 200L,
            onAnimationEnd = {
                // Animate back to the main layout before proceeding or leaving
                TransitionUtils.animateBoundsSimple(
                    this,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        binding.root.sourceLayoutResId
                    else
                        R.layout.activity_emprestimo_passo4,
                    duration = 200L,
                    onAnimationEnd = ProceedOrExitPasso4Action(
                        this@EmprestimoPasso4Activity,
                        isValidationProcessSuccess
                    )
                )
            }
        )
    }
}
