/*
 * Builds the sixth loan step with the same three-layout setup as step 5, but uses
 * StackPanelBinding wrappers and binds each card body through FragmentOnboardingPasso5Binding. It
 * reads no intent data. The binding of a separate components layout is kept in componentsBinding.
 * After the first layout pass, the header title is set and a bounds animation toward the first
 * animation layout starts with LoanStep6InitPage2. A back press animates to the first animation
 * layout and then back to the main one, ending in GoHomeFromPasso6Action; finish() keeps its
 * default behaviour.
 */
package br.com.altelio.contadigital.ui.emprestimo

import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.client.TransitionUtils
import app.binding.BackgroundBinding
import app.binding.FragmentOnboardingPasso5Binding
import app.binding.StackPanelBinding
import app.binding.StepBinding
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import emprestimo.LoanStep6InitPage2
import views.ViewLookup

class EmprestimoPasso6Activity : BaseActivity() {

    /**
     * Wraps the main layout's root, which is the content view. Its stackPanel gets the one-shot
     * layout listener.
     */
    lateinit var binding: StackPanelBinding
    lateinit  var bindingEmprestimoPasso6Anim1: StackPanelBinding
    lateinit var bindingEmprestimoPasso6Anim2: StackPanelBinding
    /**
     * Bound from a freshly inflated components layout that is never added to the view hierarchy in
     * this class.
     */
    lateinit var componentsBinding: FragmentOnboardingPasso5Binding
    val itensCabecalhoModeloNovo get() = itensCabecalhoModeloNovoBinding

    /**
     * Unlike step 5 it takes no flag. Each stage checks the API level on its own: API 29+ uses the
     * bound root's sourceLayoutResId, and older versions use the layout resource id.
     */
    fun animateTransition() {
        TransitionUtils.animateBoundsSimple(
            this@EmprestimoPasso6Activity,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) bindingEmprestimoPasso6Anim1.root.sourceLayoutResId else R.layout.activity_emprestimo_passo6_anim1,
            200L,
             {
                // Runs only after the first stage finishes, and its callback
                // GoHomeFromPasso6Action is the last thing the back navigation triggers.
                TransitionUtils.animateBoundsSimple(
                    this@EmprestimoPasso6Activity,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) binding.root
                        .sourceLayoutResId else R.layout.activity_emprestimo_passo6,
                    200L,
                    GoHomeFromPasso6Action(this@EmprestimoPasso6Activity)
                )
            }
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // every layout must contain the card body, the header and the header items
        val view = layoutInflater.inflate(R.layout.activity_emprestimo_passo6, null, false)
        // Each lookup throws a NullPointerException naming the missing id, so all three layouts
        // must declare clMainCardBody, layCabecalho and layItensCabecalho.
        val mainCardBody = ViewLookup.findChildViewById(R.id.clMainCardBody, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clMainCardBody))
        FragmentOnboardingPasso5Binding.bind(mainCardBody)
        val layout = view as ConstraintLayout
        val cabecalho = ViewLookup.findChildViewById(R.id.layCabecalho, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layCabecalho))
        BackgroundBinding.bind(cabecalho)
        val itensCabecalho = ViewLookup.findChildViewById(R.id.layItensCabecalho, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layItensCabecalho))
        StepBinding.bind(itensCabecalho)
        // The main wrapper gets 2 as its third constructor argument, and the animation wrappers
        // get 0 and 1.
        binding = StackPanelBinding(layout, layout, 2)

        // The animation layouts repeat the same lookups, so a missing id in either of them fails
        // onCreate just like one in the main layout.
        val viewAnim1 = layoutInflater.inflate(R.layout.activity_emprestimo_passo6_anim1, null, false)
        val mainCardBodyAnim1 = ViewLookup.findChildViewById(R.id.clMainCardBody, viewAnim1)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim1.resources.getResourceName(R.id.clMainCardBody))
        FragmentOnboardingPasso5Binding.bind(mainCardBodyAnim1)
        val layoutAnim1 = viewAnim1 as ConstraintLayout
        val cabecalhoAnim1 = ViewLookup.findChildViewById(R.id.layCabecalho, viewAnim1)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim1.resources.getResourceName(R.id.layCabecalho))
        BackgroundBinding.bind(cabecalhoAnim1)
        val itensCabecalhoAnim1 = ViewLookup.findChildViewById(R.id.layItensCabecalho, viewAnim1)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim1.resources.getResourceName(R.id.layItensCabecalho))
        StepBinding.bind(itensCabecalhoAnim1)
        bindingEmprestimoPasso6Anim1 = StackPanelBinding(layoutAnim1, layoutAnim1, 0)

        val viewAnim2 = layoutInflater.inflate(R.layout.activity_emprestimo_passo6_anim2, null, false)
        val mainCardBodyAnim2 = ViewLookup.findChildViewById(R.id.clMainCardBody, viewAnim2)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim2.resources.getResourceName(R.id.clMainCardBody))
        FragmentOnboardingPasso5Binding.bind(mainCardBodyAnim2)
        val layoutAnim2 = viewAnim2 as ConstraintLayout
        val cabecalhoAnim2 = ViewLookup.findChildViewById(R.id.layCabecalho, viewAnim2)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim2.resources.getResourceName(R.id.layCabecalho))
        BackgroundBinding.bind(cabecalhoAnim2)
        val itensCabecalhoAnim2 = ViewLookup.findChildViewById(R.id.layItensCabecalho, viewAnim2)
            ?: throw NullPointerException("Missing required view with ID: " + viewAnim2.resources.getResourceName(R.id.layItensCabecalho))
        StepBinding.bind(itensCabecalhoAnim2)
        bindingEmprestimoPasso6Anim2 = StackPanelBinding(layoutAnim2, layoutAnim2, 1)

        componentsBinding = FragmentOnboardingPasso5Binding
            .bind(layoutInflater.inflate(R.layout.activity_emprestimo_passo6_components, null, false))
        // Only the main root is shown. The animation roots stay detached and are used only as
        // animation targets.
        setContentView((binding.root))

        val stackPanelObserver = binding.stackPanel.getViewTreeObserver()
        // The entry animation needs measured bounds, so it waits for the first global layout of
        // the stack panel.
        if (stackPanelObserver != null) {
            stackPanelObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed before any work, so the title and the entry
                    // animation happen once even though later layout passes fire again.
                    binding.stackPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    (itensCabecalhoModeloNovo.textStep as TextView)
                        .setText(
                            getString(R.string.emprestimo_title)
                        )
                    // On API 29+ the target comes from View.getSourceLayoutResId, which does not
                    // exist earlier, so older versions use the layout id.
                    TransitionUtils.animateBoundsWithCallbacks(
                        this@EmprestimoPasso6Activity,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) bindingEmprestimoPasso6Anim1.root
                            .sourceLayoutResId else R.layout.activity_emprestimo_passo6_anim1,
                        200L,
                        null,
                        LoanStep6InitPage2(this@EmprestimoPasso6Activity),
                        true
                    )
                }
            })
        }
    }

    /**
     * super is not called, so Back never closes the screen directly and only starts the two-stage
     * animation.
     */
    public override fun onBackPressed() {
        animateTransition()
    }


    override fun useLightStatusBar(): Boolean {
        return false
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    companion object {

        val NO_VALUE = 0
    }
}
