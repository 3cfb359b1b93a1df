/*
 * Builds the fifth loan step from three inflated layouts: the main one, which is shown, and two
 * animation layouts. Each layout is checked for the card body, the header and the header items,
 * and each is wrapped in a SidePanelBinding. Loan data arrives as JSON intent extras and is
 * decoded with Gson; the simulation list and the loan response are kept in fields. After the first
 * layout pass, the header title is set and a bounds animation runs toward the first animation
 * layout, with LoanStep5InitPage2 as its callback. A back press runs a two-stage animation that
 * ends in ProceedOrExitPasso5Action with proceed set to false.
 */
package br.com.altelio.contadigital.ui.emprestimo

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.client.PasswordKeypadController
import api.client.TransitionUtils
import app.binding.BackgroundBinding
import app.binding.ScreenBinding
import app.binding.SidePanelBinding
import app.binding.StepBinding
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.SimulacaoEmprestimoRequestModel
import br.com.altelio.contadigital.model.response.EmprestimoAprovadoModel
import br.com.altelio.contadigital.model.response.EmprestimoResponseModel
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import emprestimo.LoanStep5InitPage2
import views.ViewLookup

class EmprestimoPasso5Activity : BaseActivity() {

    /**
     * Wraps the main layout's root, which becomes the content view. Its sidePanel receives the
     * one-shot layout listener, and on API 29+ its root's sourceLayoutResId is the target of the
     * second stage in animateTransition.
     */
    lateinit var binding: SidePanelBinding
    /**
     * Wraps the first animation layout. On API 29+ its root's sourceLayoutResId is the first
     * target of both the entry animation and animateTransition.
     */
    lateinit var bindingEmprestimoPasso5Anim1: SidePanelBinding
    lateinit var bindingEmprestimoPasso5Anim2: SidePanelBinding
    /**
     * Assigned only when the "list" extra is present and non-empty. Reading it when it was never
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var simulacoes: List<SimulacaoEmprestimoResponseModel>
    /**
     * Assigned only from a non-empty "emprestimoRequest" extra, so it has the same
     * uninitialized-read rule as simulacoes.
     */
    lateinit var emprestimo: EmprestimoResponseModel
    /**
     * The getter reads emprestimo on every access, so it throws whenever emprestimo was never
     * assigned.
     */
    val emprestimoRequest get() = emprestimo
    /**
     * Forwards to itensCabecalhoModeloNovoBinding on each read. The layout callback casts its
     * textStep to TextView.
     */
    val itensCabecalhoModeloNovo get() = itensCabecalhoModeloNovoBinding

    /**
     * Built during field initialization, so it receives this activity before onCreate has run.
     */
    val transitionHelper = PasswordKeypadController(this, true)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // every layout must contain the card body, the header and the header items
        val view = layoutInflater.inflate(R.layout.activity_emprestimo_passo5, null, false)
        // A missing id fails fast, and getResourceName puts the readable id name into the message.
        val mainCardBody = ViewLookup.findChildViewById(R.id.clMainCardBody, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clMainCardBody))
        ScreenBinding.bind(mainCardBody)
        val layout = view as ConstraintLayout
        val cabecalho = ViewLookup.findChildViewById(R.id.layCabecalho, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layCabecalho))
        BackgroundBinding.bind(cabecalho)
        val itensCabecalho = ViewLookup.findChildViewById(R.id.layItensCabecalho, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layItensCabecalho))
        StepBinding.bind(itensCabecalho)
        binding = SidePanelBinding(layout, layout, 2)

        // The animation layouts go through the same three lookups, so each of them must declare
        // the same ids as the main layout or onCreate throws.
        val viewAnim1 = layoutInflater.inflate(R.layout.activity_emprestimo_passo5_anim1, null, false)
        val mainCardBodyAnim1 = ViewLookup.findChildViewById(R.id.clMainCardBody, viewAnim1)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim1.resources.getResourceName(R.id.clMainCardBody))
        ScreenBinding.bind(mainCardBodyAnim1)
        val layoutAnim1 = viewAnim1 as ConstraintLayout
        val cabecalhoAnim1 = ViewLookup.findChildViewById(R.id.layCabecalho, viewAnim1)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim1.resources.getResourceName(R.id.layCabecalho))
        BackgroundBinding.bind(cabecalhoAnim1)
        val itensCabecalhoAnim1 = ViewLookup.findChildViewById(R.id.layItensCabecalho, viewAnim1)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim1.resources.getResourceName(R.id.layItensCabecalho))
        StepBinding.bind(itensCabecalhoAnim1)
        bindingEmprestimoPasso5Anim1 = SidePanelBinding(layoutAnim1, layoutAnim1, 0)

        val viewAnim2 = layoutInflater.inflate(R.layout.activity_emprestimo_passo5_anim2, null, false)
        val mainCardBodyAnim2 = ViewLookup.findChildViewById(R.id.clMainCardBody, viewAnim2)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim2.resources.getResourceName(R.id.clMainCardBody))
        ScreenBinding.bind(mainCardBodyAnim2)
        val layoutAnim2 = viewAnim2 as ConstraintLayout
        val cabecalhoAnim2 = ViewLookup.findChildViewById(R.id.layCabecalho, viewAnim2)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim2.resources.getResourceName(R.id.layCabecalho))
        BackgroundBinding.bind(cabecalhoAnim2)
        val itensCabecalhoAnim2 = ViewLookup.findChildViewById(R.id.layItensCabecalho, viewAnim2)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim2.resources.getResourceName(R.id.layItensCabecalho))
        StepBinding.bind(itensCabecalhoAnim2)
        bindingEmprestimoPasso5Anim2 = SidePanelBinding(layoutAnim2, layoutAnim2, 1)

        ScreenBinding.bind(layoutInflater.inflate(R.layout.activity_emprestimo_passo5_components, null, false))
        // Only the main root is attached to the window. The two animation roots stay detached and
        // serve only as animation targets.
        setContentView(binding.root)
        val strObj = getIntent().getStringExtra("param")
        // Every extra is decoded only when it is non-null and non-empty. Malformed JSON makes Gson
        // throw, which aborts onCreate.
        if ((strObj != null) && (strObj.length > 0)) {
            val proposta: EmprestimoAprovadoModel = Gson().fromJson(strObj, EmprestimoAprovadoModel::class.java)
        }
        val strList = getIntent().getStringExtra("list")
        if ((strList != null) && (strList.length > 0)) {
            // The anonymous TypeToken subclass captures List<SimulacaoEmprestimoResponseModel> at
            // runtime, because a plain class literal would lose the element type to erasure.
            val myType = object : TypeToken<List<SimulacaoEmprestimoResponseModel>>() {
            }
                .getType()
            simulacoes = Gson().fromJson<List<SimulacaoEmprestimoResponseModel>>(strList, myType)
        }
        val strValue = getIntent().getStringExtra("valueSelected")
        if ((strValue != null) && (strValue.length > 0)) {
            val selectedValue: SimulacaoEmprestimoResponseModel = Gson().fromJson(
                strValue, SimulacaoEmprestimoResponseModel::class.java
            )
        }
        val strSimulation = getIntent().getStringExtra("simulationRequest")
        if ((strSimulation != null) && (strSimulation.length > 0)) {
            val simulacaoModel: SimulacaoEmprestimoRequestModel = Gson().fromJson(
                strSimulation, SimulacaoEmprestimoRequestModel::class.java
            )
        }
        val strEmprestimo = getIntent().getStringExtra("emprestimoRequest")
        if ((strEmprestimo != null) && (strEmprestimo.length > 0)) {
            emprestimo = Gson().fromJson(
                strEmprestimo, EmprestimoResponseModel::class.java
            )
        }

        // delay transitions until the root view has been laid out
        val sidePanelObserver = binding.sidePanel.getViewTreeObserver()
        // The listener is needed because the entry animation must wait until the root has been
        // measured.
        if (sidePanelObserver != null) {
            sidePanelObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Global layout fires on every layout pass, so the listener removes itself
                    // first; otherwise each later relayout would reset the title and restart the
                    // entry animation.
                    binding.sidePanel.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this)
                    (itensCabecalhoModeloNovo.textStep as TextView).setText(
                        getString(R.string.emprestimo_title)
                    )
                    // View.getSourceLayoutResId exists only from API 29 (Q), so older devices pass
                    // the layout resource id directly.
                    TransitionUtils.animateBoundsWithCallbacks(
                        this@EmprestimoPasso5Activity,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) bindingEmprestimoPasso5Anim1.root
                            .sourceLayoutResId else R.layout.activity_emprestimo_passo5_anim1,
                        200L,
                        null,
                        LoanStep5InitPage2(this@EmprestimoPasso5Activity),
                        true
                    )
                }
            })
        }
    }

    /**
     * Runs two chained bounds animations, first to the first animation layout and then back to the
     * main layout. Only the callback of the second stage receives proceed, through
     * ProceedOrExitPasso5Action.
     */
    fun animateTransition(proceed: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            TransitionUtils.animateBoundsSimple(
                this@EmprestimoPasso5Activity, bindingEmprestimoPasso5Anim1.root.sourceLayoutResId, 200L,
                {
                    TransitionUtils.animateBoundsSimple(this@EmprestimoPasso5Activity, binding.root.sourceLayoutResId, 200L,
                        ProceedOrExitPasso5Action(this@EmprestimoPasso5Activity, proceed)
                    )
                }
            )
        } else {
            TransitionUtils.animateBoundsSimple(this@EmprestimoPasso5Activity, R.layout.activity_emprestimo_passo5_anim1, 200L,
                {
                    TransitionUtils.animateBoundsSimple(this@EmprestimoPasso5Activity, R.layout.activity_emprestimo_passo5, 200L,
                        ProceedOrExitPasso5Action(this@EmprestimoPasso5Activity, proceed)
                    )
                }
            )
        }
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    /**
     * super is not called, so the back press only starts the animation, passing proceed as false.
     */
    public override fun onBackPressed() {
        animateTransition(false)
    }

    /**
     * Every finish() call on this screen, whichever code makes it, opens step 4 with the state
     * this screen was given and then closes all activities sharing this task's affinity, so this
     * screen never closes on its own.
     */
    public override fun finish() {
        // putExtras(intent) copies every extra this screen received, so step 4 gets param, list,
        // valueSelected, simulationRequest and emprestimoRequest unchanged.
        startActivity(Intent(this@EmprestimoPasso5Activity, EmprestimoPasso4Activity::class.java).putExtras(intent))
        finishAffinity()
    }

    companion object {

        val NO_VALUE = 0
    }
}
