package br.com.altelio.contadigital.ui.pix.transferencia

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
import app.security2.ViewFinder
import br.com.altelio.contadigital.R

class PixTransferirComActivity : BaseActivity2() {

    companion object {
        const val NO_FLAG = 0
    }

    lateinit var binding: PixComBinding

    override fun shouldShowHeader(): Boolean = false

    override fun shouldAnimateTransition(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parent, root layout params from the XML are ignored until setContentView
        // attaches the view below.
        val view = layoutInflater.inflate(R.layout.activity_pix_transferir_com, null, false)

        // Reports the first required child view that the layout lacks
        fun missing(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Every lookup throws before the binding exists if the layout lacks that ID, so a renamed
        // view fails here at startup. Results not kept are checked only for presence.
        val clAgenciaConta = ViewFinder.findChildView(R.id.clAgenciaConta, view) as ConstraintLayout?
            ?: missing(R.id.clAgenciaConta)
        val clChavePix = ViewFinder.findChildView(R.id.clChavePix, view) as ConstraintLayout?
            ?: missing(R.id.clChavePix)
        ViewFinder.findChildView(R.id.clConteudoLayout, view) as ConstraintLayout?
            ?: missing(R.id.clConteudoLayout)
        val clMainCardBody = ViewFinder.findChildView(R.id.clMainCardBody, view) as NestedScrollView?
            ?: missing(R.id.clMainCardBody)
        // The layout's top-level view must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        ViewFinder.findChildView(R.id.guideline_h1, view) as Guideline? ?: missing(R.id.guideline_h1)
        ViewFinder.findChildView(R.id.guideline_h2, view) as Guideline? ?: missing(R.id.guideline_h2)
        ViewFinder.findChildView(R.id.guideline_h3, view) as Guideline? ?: missing(R.id.guideline_h3)
        ViewFinder.findChildView(R.id.guideline_h4, view) as Guideline? ?: missing(R.id.guideline_h4)
        ViewFinder.findChildView(R.id.guideline_h5, view) as Guideline? ?: missing(R.id.guideline_h5)
        ViewFinder.findChildView(R.id.guideline_h6, view) as Guideline? ?: missing(R.id.guideline_h6)
        ViewFinder.findChildView(R.id.guideline_h7, view) as Guideline? ?: missing(R.id.guideline_h7)
        ViewFinder.findChildView(R.id.guideline_v1, view) as Guideline? ?: missing(R.id.guideline_v1)
        ViewFinder.findChildView(R.id.guideline_v2, view) as Guideline? ?: missing(R.id.guideline_v2)
        ViewFinder.findChildView(R.id.guideline_v3, view) as Guideline? ?: missing(R.id.guideline_v3)
        ViewFinder.findChildView(R.id.guideline_v4, view) as Guideline? ?: missing(R.id.guideline_v4)
        ViewFinder.findChildView(R.id.ivAgenciaConta, view) as ImageView? ?: missing(R.id.ivAgenciaConta)
        ViewFinder.findChildView(R.id.ivBackgroud, view) ?: missing(R.id.ivBackgroud)
        ViewFinder.findChildView(R.id.ivChavePix, view) as ImageView? ?: missing(R.id.ivChavePix)
        val layCabecalho = ViewFinder.findChildView(R.id.layCabecalho, view) ?: missing(R.id.layCabecalho)
        // The result is discarded; a header whose children don't match throws here.
        HeaderBinding.bind(layCabecalho)
        val layItensCabecalho = ViewFinder.findChildView(R.id.layItensCabecalho, view)
            ?: missing(R.id.layItensCabecalho)
        HeaderItemsBinding.bind(layItensCabecalho)
        ViewFinder.findChildView(R.id.tvAgenciaConta, view) as TextView? ?: missing(R.id.tvAgenciaConta)
        ViewFinder.findChildView(R.id.tvChavePix, view) as TextView? ?: missing(R.id.tvChavePix)
        val tvFavoritosPix = ViewFinder.findChildView(R.id.tvFavoritosPix, view) as TextView?
            ?: missing(R.id.tvFavoritosPix)
        ViewFinder.findChildView(R.id.tvTexto1, view) as TextView? ?: missing(R.id.tvTexto1)
        ViewFinder.findChildView(R.id.tvTexto2, view) as TextView? ?: missing(R.id.tvTexto2)

        // Root fills two slots, so binding.clRoot is the same view given to setContentView.
        binding = PixComBinding(root, clAgenciaConta, clChavePix, clMainCardBody, root, tvFavoritosPix)
        setContentView(root)

        (stepBinding().titleView as TextView).text = getString(R.string.pix_transferir_com_title)

        val setupRunnable = SetupRunnable(this, 1)
        // Posting defers the setup until after onCreate returns, on the main thread.
        binding.clRoot.post(setupRunnable)

        // The second argument selects the action the listener performs
        (stepBinding().imageView as ImageView).setOnClickListener(PixTransferComClickListener(this, 0))

        binding.clChavePix.setOnClickListener(PixTransferComClickListener(this, 1))

        binding.clAgenciaConta.setOnClickListener(PixTransferComClickListener(this, 2))

        binding.tvFavoritosPix.setOnClickListener(PixTransferComClickListener(this, 3))
    }

    /**
     * Back goes through the header icon's click, so it matches action 0. Super is not called, so
     * the activity only finishes if that listener does it.
     */
    override fun onBackPressed() {
        (stepBinding().imageView as ImageView).performClick()
    }
}
