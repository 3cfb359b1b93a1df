/*
 * Shows three tappable options plus a header icon, and sends each tap to
 * ParaQuemFavoritoClickListener with its own code, from 0 for the icon to 3. onCreate finds every
 * view by id and wraps the views in a MultiLayoutBinding. It also sets a different subtitle for
 * CONFIAVEL and takes tipoBanco from the intent when the intent carries it.
 */
package br.com.altelio.contadigital.ui.favoritos

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.pinentry.BaseFavoritosActivity
import binding.CabecalhoBinding
import binding.ItensCabecalhoBinding
import app.binding.MultiLayoutBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoBancoEnum
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import app.favoritos.listeners.ParaQuemFavoritoClickListener
import views.ViewLookup

class ParaQuemFavoritoActivity : BaseFavoritosActivity() {
    /**
     * Stays SEMEAR unless the launching intent carries a tipoBanco extra.
     */
    var tipoBanco: TipoBancoEnum = TipoBancoEnum.SEMEAR
    lateinit var binding: MultiLayoutBinding

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_para_quem_favorito, null, false)
        // Throws NullPointerException naming the missing resource, so the layout must keep every
        // id looked up below.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clConteudoLayout = ViewLookup.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout?
            ?: missingView(R.id.clConteudoLayout)
        val clMainCardBody = ViewLookup.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
            ?: missingView(R.id.clMainCardBody)
        val rootLayout = view as ConstraintLayout
        val cabecalho = CabecalhoBinding.bind(
            ViewLookup.findChildViewById(R.id.layCabecalho, view) ?: missingView(R.id.layCabecalho))
        val itensCabecalho = ItensCabecalhoBinding.bind(
            ViewLookup.findChildViewById(R.id.layItensCabecalho, view) ?: missingView(R.id.layItensCabecalho))
        val tvParaQuemEmpresa = ViewLookup.findChildViewById(R.id.tvParaQuemEmpresa, view) as TextView?
            ?: missingView(R.id.tvParaQuemEmpresa)
        val tvParaQuemMim = ViewLookup.findChildViewById(R.id.tvParaQuemMim, view) as TextView?
            ?: missingView(R.id.tvParaQuemMim)
        val tvParaQuemPessoa = ViewLookup.findChildViewById(R.id.tvParaQuemPessoa, view) as TextView?
            ?: missingView(R.id.tvParaQuemPessoa)
        val tvTitle = ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: missingView(R.id.tvTitle)

        // rootLayout is passed twice. The argument order decides which view each property
        // (actionView, labelView, fourthInput, valueText) refers to, so reordering these arguments
        // moves the click codes onto different views.
        binding = MultiLayoutBinding(rootLayout, clConteudoLayout, clMainCardBody, rootLayout, cabecalho,
            itensCabecalho, tvParaQuemMim, tvParaQuemPessoa, tvTitle, tvParaQuemEmpresa)
        setContentView(binding.rootLayout)
        setupViews()

        (headerBinding().imageView as ImageView).setOnClickListener(ParaQuemFavoritoClickListener(this, 0))

        // Only CONFIAVEL replaces the subtitle; every other type keeps the layout's text.
        if (tipoFavorito == TipoFavoritoEnum.CONFIAVEL) {
            (binding.valueText as TextView).text = getString(R.string.confiaveis_activity_adicionar_subtitle_2)
        }

        // The extra must be a TipoBancoEnum, or the cast on the next line throws
        // ClassCastException.
        if (intent.extras?.get("tipoBanco") != null) {
            tipoBanco = intent.extras?.get("tipoBanco") as TipoBancoEnum
        }

        // Codes 1 to 3 tell the listener which option was tapped; code 0 is used by the header
        // icon.
        binding.actionView.setOnClickListener(ParaQuemFavoritoClickListener(this, 1))
        binding.labelView.setOnClickListener(ParaQuemFavoritoClickListener(this, 2))
        binding.fourthInput.setOnClickListener(ParaQuemFavoritoClickListener(this, 3))
    }
}
