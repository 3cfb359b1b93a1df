/*
 * Shows one Pix help entry whose title and HTML body arrive as the intent extras "titulo" and
 * "conteudo". onCreate inflates the layout and builds PixDuvidasConteudoBinding by hand from
 * required child views, failing on the first one missing. It then sets up the header and fills
 * digit6 and digit3 from the extras. The back key is routed through the header image's click
 * listener, so both exits share the one ActionClickListener path set in initHeader.
 */
package br.com.altelio.contadigital.ui.pix.duvidas

import android.view.View
import androidx.viewbinding.ViewBindings
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.altelio.contadigital.R
import app.binding.HeaderBinding
import app.binding.HeaderItemsBinding
import app.binding.PixDuvidasConteudoBinding
import app.listeners2.ActionClickListener
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity

class PixDuvidas2ConteudoActivity : BaseActivity() {

    override fun useTransparentStatusBar(): Boolean = false

    override fun useLightStatusBar(): Boolean = false

    lateinit var binding: PixDuvidasConteudoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent; its root must be a ConstraintLayout for the cast
        // below.
        val view = layoutInflater.inflate(R.layout.activity_pix_duvidas2_conteudo, null, false)

        // Views obrigatórias do layout; a primeira ausente interrompe a criação.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clMainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody) as ConstraintLayout?
            ?: throw missingView(R.id.clMainCardBody)
        // The same root is passed twice to the binding constructor, as its root and as a second
        // ConstraintLayout slot.
        val rootLayout = view as ConstraintLayout
        val header = HeaderBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.layCabecalho) ?: throw missingView(R.id.layCabecalho)
        )
        val headerItems = HeaderItemsBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho) ?: throw missingView(R.id.layItensCabecalho)
        )
        val tvDuvidas = ViewBindings.findChildViewById<View>(view, R.id.tvDuvidas) as TextView?
            ?: throw missingView(R.id.tvDuvidas)
        val tvTexto1 = ViewBindings.findChildViewById<View>(view, R.id.tvTexto1) as TextView?
            ?: throw missingView(R.id.tvTexto1)
        binding = PixDuvidasConteudoBinding(rootLayout, clMainCardBody, rootLayout, header, headerItems, tvDuvidas, tvTexto1)
        // The content view is set only after every required view was found, so a missing view
        // stops the activity before anything is shown.
        setContentView(rootLayout)

        // Header.
        initHeader()

        with(intent) {
            // Textos.
            val titulo = getStringExtra("titulo")
            val conteudo = getStringExtra("conteudo")

            with(binding) {
                // LinkMovementMethod lets the link spans produced by Html.fromHtml be tapped
                // inside digit3.
                digit3.movementMethod = LinkMovementMethod.getInstance()
                digit3.movementMethod = LinkMovementMethod.getInstance()
                digit3.isClickable = true

                // When conteudo is null or empty, neither digit6 nor digit3 is changed, so the
                // title is skipped even if titulo was sent and the layout's own texts stay.
                if (!conteudo.isNullOrEmpty()) {
                    digit6.text = titulo
                    // From API 24 (N) on, the body goes through Html.fromHtml with FROM_HTML_MODE_LEGACY. Older versions use the
                    // deprecated Html.fromHtml.
                    digit3.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(conteudo.toString(), Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(conteudo.toString())
                    }
                }

                // post queues the setup task on digit2's message queue, so it runs after onCreate
                // has returned rather than during it.
                digit2.post(ActivityViewSetupTask(this@PixDuvidas2ConteudoActivity, 18))
            }
        }

    }

    override fun onBackPressed() {
        // Back behaves exactly like tapping the header image, whose listener is installed in
        // initHeader.
        headerBinding().imageView.performClick()
    }

    // ********************************************************************** \\
    // *** FUNÇÕES DE SUPORTE - INICIALIZAÇÕES                            *** \\
    // ********************************************************************** \\

    private fun initHeader() {

        headerBinding().titleView.text = getString(R.string.pix_home_title)

        // This listener is also what onBackPressed triggers.
        headerBinding().imageView.setOnClickListener(ActionClickListener(this, 20))

    }

    /** Ends the closing slide. */
    class TransitionCallback(private val activity: PixDuvidas2ConteudoActivity) : () -> Unit {
        /**
         * Finishing the activity is the only thing the callback does once it is invoked.
         */
        override fun invoke() {
            activity.finish()
        }
    }

}
