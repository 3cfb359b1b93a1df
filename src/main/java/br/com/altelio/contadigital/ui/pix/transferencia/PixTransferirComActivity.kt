/*
 * Inflates the Pix transfer-options screen, checks that each required child view exists and has
 * the expected type, and builds a PixComBinding from the root and the four views it keeps. It then
 * sets the header title and queues a SetupRunnable on the root view. It also gives the header
 * image and the three option views PixTransferComClickListener instances, each with its own action
 * code. Back presses are routed through the header image's click, so both paths share one action.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.view.View
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.pinentry.BaseActivity2
import binding.HeaderBinding
import binding.HeaderItemsBinding
import app.binding.PixComBinding
import app.pix.listeners.PixTransferComClickListener
import app.pix.listeners.SetupRunnable
import br.com.altelio.contadigital.R

class PixTransferirComActivity : BaseActivity2() {

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Assigned only near the end of onCreate, after every lookup has succeeded; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PixComBinding

    override fun useTransparentStatusBar(): Boolean = false

    override fun useLightStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parent passed, the root's XML layout params are not resolved against a
        // container; the view is attached later by setContentView.
        val view = layoutInflater.inflate(R.layout.activity_pix_transferir_com, null, false)

        // Reports the first required child view that the layout lacks
        fun missing(id: Int): Nothing {
            // Returning Nothing lets this sit on the right of ?: so each typed val below stays
            // non-null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The safe-typed cast still throws ClassCastException if a view exists under this id but
        // has another type; only absence reaches missing.
        val clAgenciaConta = ViewBindings.findChildViewById<View>(view, R.id.clAgenciaConta) as ConstraintLayout?
            ?: missing(R.id.clAgenciaConta)
        val clChavePix = ViewBindings.findChildViewById<View>(view, R.id.clChavePix) as ConstraintLayout?
            ?: missing(R.id.clChavePix)
        // A lookup whose result is discarded only verifies that the layout contains the view; if
        // it is absent, onCreate aborts with the resource name.
        ViewBindings.findChildViewById<View>(view, R.id.clConteudoLayout) as ConstraintLayout?
            ?: missing(R.id.clConteudoLayout)
        val clMainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody) as NestedScrollView?
            ?: missing(R.id.clMainCardBody)
        // Unchecked cast, so the layout's root element must be a ConstraintLayout.
        val root = view as ConstraintLayout
        ViewBindings.findChildViewById<View>(view, R.id.guideline_h1) as Guideline? ?: missing(R.id.guideline_h1)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_h2) as Guideline? ?: missing(R.id.guideline_h2)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_h3) as Guideline? ?: missing(R.id.guideline_h3)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_h4) as Guideline? ?: missing(R.id.guideline_h4)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_h5) as Guideline? ?: missing(R.id.guideline_h5)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_h6) as Guideline? ?: missing(R.id.guideline_h6)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_h7) as Guideline? ?: missing(R.id.guideline_h7)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_v1) as Guideline? ?: missing(R.id.guideline_v1)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_v2) as Guideline? ?: missing(R.id.guideline_v2)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_v3) as Guideline? ?: missing(R.id.guideline_v3)
        ViewBindings.findChildViewById<View>(view, R.id.guideline_v4) as Guideline? ?: missing(R.id.guideline_v4)
        ViewBindings.findChildViewById<View>(view, R.id.ivAgenciaConta) as ImageView? ?: missing(R.id.ivAgenciaConta)
        ViewBindings.findChildViewById<View>(view, R.id.ivBackgroud) ?: missing(R.id.ivBackgroud)
        ViewBindings.findChildViewById<View>(view, R.id.ivChavePix) as ImageView? ?: missing(R.id.ivChavePix)
        val layCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho) ?: missing(R.id.layCabecalho)
        // Binding the included header checks its own required children; the returned binding is
        // not kept.
        HeaderBinding.bind(layCabecalho)
        val layItensCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho)
            ?: missing(R.id.layItensCabecalho)
        HeaderItemsBinding.bind(layItensCabecalho)
        ViewBindings.findChildViewById<View>(view, R.id.tvAgenciaConta) as TextView? ?: missing(R.id.tvAgenciaConta)
        ViewBindings.findChildViewById<View>(view, R.id.tvChavePix) as TextView? ?: missing(R.id.tvChavePix)
        val tvFavoritosPix = ViewBindings.findChildViewById<View>(view, R.id.tvFavoritosPix) as TextView?
            ?: missing(R.id.tvFavoritosPix)
        ViewBindings.findChildViewById<View>(view, R.id.tvTexto1) as TextView? ?: missing(R.id.tvTexto1)
        ViewBindings.findChildViewById<View>(view, R.id.tvTexto2) as TextView? ?: missing(R.id.tvTexto2)

        // The root fills two parameters, so both of those binding properties refer to the same
        // view.
        binding = PixComBinding(root, clAgenciaConta, clChavePix, clMainCardBody, root, tvFavoritosPix)
        // Set only after every check passes, so a missing view fails before anything is shown.
        setContentView(root)

        (headerBinding().titleView as TextView).text = getString(R.string.pix_transferir_com_title)

        // Posting defers the runnable to a later pass of the main thread's queue rather than
        // running it inside onCreate.
        val setupRunnable = SetupRunnable(this, 1)
        binding.clRoot.post(setupRunnable)

        // The second argument selects the action the listener performs
        (headerBinding().imageView as ImageView).setOnClickListener(PixTransferComClickListener(this, 0))

        // Codes 1 to 3 give each option its own action within the same listener class.
        binding.clChavePix.setOnClickListener(PixTransferComClickListener(this, 1))

        binding.clAgenciaConta.setOnClickListener(PixTransferComClickListener(this, 2))

        binding.tvFavoritosPix.setOnClickListener(PixTransferComClickListener(this, 3))
    }

    override fun onBackPressed() {
        (headerBinding().imageView as ImageView).performClick()
    }
}
