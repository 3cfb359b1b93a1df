/*
 * Screen where the user picks which bank a new favourite belongs to. onCreate inflates the layout
 * and checks each required view in turn. When every view is found, it wraps the root and the three
 * texts in a ThreeTextBinding and shows the layout. It then attaches
 * TipoBancoFavoritoClickListener instances to the header image and the two option texts. A missing
 * view stops setup with an exception that names that view.
 */
package br.com.altelio.contadigital.ui.favoritos

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import binding.CabecalhoBinding
import binding.ItensCabecalhoBinding
import app.binding.ThreeTextBinding
import br.com.altelio.contadigital.R
import app.favoritos.listeners.TipoBancoFavoritoClickListener
import app.pinentry.BaseFavoritosActivity
import views.ViewLookup

class TipoBancoFavoritoActivity : BaseFavoritosActivity() {
    companion object {
        const val ZERO_VALUE = 0
    }
    lateinit var binding: ThreeTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the layout by hand; any missing required view ends in the exception below.
        val view = layoutInflater.inflate(R.layout.activity_tipo_banco_favorito, null, false)
        // id always holds the view being checked. When a lookup fails, the throw below names that
        // view. For example, if tvTpBancoOutros is missing, the message names that ID.
        var id = R.id.clConteudoLayout
        if (ViewLookup.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout? != null) {
            id = R.id.clMainCardBody
            if (ViewLookup.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView? != null) {
                // The root is cast only after both container checks pass. The cast assumes the
                // inflated root is itself a ConstraintLayout.
                val layout = view as ConstraintLayout
                id = R.id.layCabecalho
                val cabecalho: View? = ViewLookup.findChildViewById(R.id.layCabecalho, view)
                if (cabecalho != null) {
                    CabecalhoBinding.bind(cabecalho)
                    id = R.id.layItensCabecalho
                    val itensCabecalho: View? = ViewLookup.findChildViewById(R.id.layItensCabecalho, view)
                    if (itensCabecalho != null) {
                        ItensCabecalhoBinding.bind(itensCabecalho)
                        id = R.id.tvTitleTpBancoFav
                        val title = ViewLookup.findChildViewById(R.id.tvTitleTpBancoFav, view) as TextView?
                        if (title != null) {
                            id = R.id.tvTpBancoOutros
                            val outros = ViewLookup.findChildViewById(R.id.tvTpBancoOutros, view) as TextView?
                            if (outros != null) {
                                id = R.id.tvTpAlteLio
                                val semear = ViewLookup.findChildViewById(R.id.tvTpAlteLio, view) as TextView?
                                if (semear != null) {
                                    // Three text views are handed over: the title, "outros" and
                                    // the one held in semear.
                                    binding = ThreeTextBinding(layout, title, outros, semear, 0)
                                    setContentView(layout)

                                    // setupViews runs before the header image listener is set,
                                    // because that listener uses itensCabecalhoModeloNovoBinding.
                                    setupViews()
                                    (itensCabecalhoModeloNovoBinding.imageView as ImageView).setOnClickListener(
                                        TipoBancoFavoritoClickListener(this, 0),
                                    )
                                    // The listener index tells which view was tapped: 0 is the
                                    // header image, 1 is valueText and 2 is subtitleText.
                                    binding.valueText.setOnClickListener(
                                        TipoBancoFavoritoClickListener(this, 1),
                                    )
                                    binding.subtitleText.setOnClickListener(
                                        TipoBancoFavoritoClickListener(this, 2),
                                    )
                                    // Returning here skips the exception, which is reached only
                                    // when a lookup fails.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, so the error message
        // is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
