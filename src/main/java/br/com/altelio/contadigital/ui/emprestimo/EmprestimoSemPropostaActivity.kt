/*
 * Builds a screen from activity_emprestimo_sem_proposta and plays staged bounds animations into
 * and out of it. onCreate inflates the main layout and two scene layouts, checks each for its card
 * body and header children, and keeps a binding for every one; only the main root becomes the
 * content view. After the first layout pass, the header title is set and TransitionUtils animates
 * toward the first scene, receiving a LoanSemPropostaInitPage2 built on this activity. Back plays
 * the scenes in reverse (second, first, main) before finish, which is overridden to open
 * HomeLogadoActivity and close the task's affinity stack.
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
import bindings.CabecalhoBinding
import app.binding.CloseDialogBinding
import bindings.ItensCabecalhoBinding
import app.binding.SlimPanelBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import emprestimo.LoanSemPropostaInitPage2
import api.client.TransitionUtils

class EmprestimoSemPropostaActivity : BaseActivity() {
    /**
     * The two scene bindings come from layouts inflated with no parent and never shown, so they
     * serve only as sources of layout ids for the animations. All four fields are assigned in
     * onCreate, so calling runExitAnimation before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindingEmprestimoSemPropostaAnim2: SlimPanelBinding
    lateinit var bindingEmprestimoSemPropostaAnim1: SlimPanelBinding
    /**
     * Binds the root of the components layout, which is inflated here but never attached to this
     * screen.
     */
    lateinit var bindingComponents: CloseDialogBinding
    /**
     * Binding of the main layout; its root becomes the content view and carries the global layout
     * listener.
     */
    lateinit var binding: SlimPanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Main screen; its required child views are checked while binding
        val view = layoutInflater.inflate(R.layout.activity_emprestimo_sem_proposta, null, false)
        CloseDialogBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clMainCardBody))
        )
        // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, and
        // the same holds for both scene layouts below.
        val layout = view as ConstraintLayout
        CabecalhoBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.layCabecalho)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layCabecalho))
        )
        ItensCabecalhoBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layItensCabecalho))
        )
        binding = SlimPanelBinding(layout, layout, 2)

        // First animation scene
        val anim1View = layoutInflater.inflate(R.layout.activity_emprestimo_sem_proposta_anim1, null, false)
        CloseDialogBinding.bind(
            ViewBindings.findChildViewById<View>(anim1View, R.id.clMainCardBody)
                ?: throw NullPointerException("Missing required view with ID: " + anim1View.resources.getResourceName(R.id.clMainCardBody))
        )
        val anim1Layout = anim1View as ConstraintLayout
        CabecalhoBinding.bind(
            ViewBindings.findChildViewById<View>(anim1View, R.id.layCabecalho)
                ?: throw NullPointerException("Missing required view with ID: " + anim1View.resources.getResourceName(R.id.layCabecalho))
        )
        ItensCabecalhoBinding.bind(
            ViewBindings.findChildViewById<View>(anim1View, R.id.layItensCabecalho)
                ?: throw NullPointerException("Missing required view with ID: " + anim1View.resources.getResourceName(R.id.layItensCabecalho))
        )
        bindingEmprestimoSemPropostaAnim1 = SlimPanelBinding(anim1Layout, anim1Layout, 0)

        // Second animation scene
        val anim2View = layoutInflater.inflate(R.layout.activity_emprestimo_sem_proposta_anim2, null, false)
        CloseDialogBinding.bind(
            ViewBindings.findChildViewById<View>(anim2View, R.id.clMainCardBody)
                ?: throw NullPointerException("Missing required view with ID: " + anim2View.resources.getResourceName(R.id.clMainCardBody))
        )
        val anim2Layout = anim2View as ConstraintLayout
        CabecalhoBinding.bind(
            ViewBindings.findChildViewById<View>(anim2View, R.id.layCabecalho)
                ?: throw NullPointerException("Missing required view with ID: " + anim2View.resources.getResourceName(R.id.layCabecalho))
        )
        ItensCabecalhoBinding.bind(
            ViewBindings.findChildViewById<View>(anim2View, R.id.layItensCabecalho)
                ?: throw NullPointerException("Missing required view with ID: " + anim2View.resources.getResourceName(R.id.layItensCabecalho))
        )
        bindingEmprestimoSemPropostaAnim2 = SlimPanelBinding(anim2Layout, anim2Layout, 1)

        // Unlike the three blocks above, this binding is kept rather than discarded after the
        // check.
        bindingComponents = CloseDialogBinding.bind(
            layoutInflater.inflate(R.layout.activity_emprestimo_sem_proposta_components, null, false)
        )

        setContentView(binding.root)

        // Runs the entry animation once the first layout pass is done
        binding.root.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Sets the header title before starting the entry animation toward the first scene.
            override fun onGlobalLayout() {
                // The listener is removed first so the title and entry animation run only once; if
                // it stayed registered, every later layout pass would restart the animation.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (itensCabecalhoModeloNovoBinding.titleView as TextView).text =
                    this@EmprestimoSemPropostaActivity.getString(R.string.emprestimo_title)
                TransitionUtils.animateBoundsWithCallbacks(
                    this@EmprestimoSemPropostaActivity,
                    (if (Build.VERSION.SDK_INT >= 29) {
                        bindingEmprestimoSemPropostaAnim1.root.sourceLayoutResId
                    } else {
                        R.layout.activity_emprestimo_sem_proposta_anim1
                    }),
                    200, null,
                    LoanSemPropostaInitPage2(this@EmprestimoSemPropostaActivity),
                    true
                )
            }
        })
    }

    /**
     * Super is not called, so the default back behaviour is replaced by the reverse animation,
     * which ends in finish.
     */
    override fun onBackPressed() {
        runExitAnimation()
    }

    /**
     * Runs the scenes in the reverse of entry order: second scene, then first, then the main
     * layout. Each step starts from the previous step's completion lambda, so finish is called
     * only after the third callback fires.
     */
    fun runExitAnimation() {
        TransitionUtils.animateBoundsSimple(
            this,
            (if (Build.VERSION.SDK_INT >= 29) {
                bindingEmprestimoSemPropostaAnim2.root.sourceLayoutResId
            } else {
                R.layout.activity_emprestimo_sem_proposta_anim2
            }),
            200
        ) {
            TransitionUtils.animateBoundsSimple(
                this,
                (if (Build.VERSION.SDK_INT >= 29) {
                    bindingEmprestimoSemPropostaAnim1.root.sourceLayoutResId
                } else {
                    R.layout.activity_emprestimo_sem_proposta_anim1
                }),
                200
            ) {
                TransitionUtils.animateBoundsSimple(
                    this,
                    (if (Build.VERSION.SDK_INT >= 29) {
                        binding.root.sourceLayoutResId
                    } else {
                        R.layout.activity_emprestimo_sem_proposta
                    }),
                    200
                ) {
                    finish()
                }
            }
        }
    }

    /**
     * Every finish, including the one at the end of runExitAnimation, first starts
     * HomeLogadoActivity. finishAffinity then closes this activity and those below it in the task
     * that share its affinity, so back from home does not lead back into these screens.
     */
    override fun finish() {
        val intent = Intent(this, HomeLogadoActivity::class.java)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Both hooks answer false to the base class; the screen's entry and exit motion comes from the
     * TransitionUtils calls above.
     */
    override fun useDefaultEnterTransition(): Boolean {
        return false
    }

    override fun useDefaultExitTransition(): Boolean {
        return false
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
