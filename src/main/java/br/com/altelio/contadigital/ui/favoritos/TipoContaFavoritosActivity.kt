/*
 * Screen where the user picks the account type of a new favourite, the choices being current or
 * savings. onCreate checks each required view in turn and binds the title and both options into a
 * ThreeTextBinding. It then reads the favourite data and person type from the launching intent and
 * sets click listeners. The data it reads is kept in public fields, so the listeners can reach it
 * through the activity. A missing view stops setup with an exception that names that view.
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
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.enums.TipoPessoaEnum
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import com.google.gson.Gson
import app.favoritos.listeners.TipoContaFavoritosClickListener
import app.pinentry.BaseFavoritosActivity
import views.ViewLookup

class TipoContaFavoritosActivity : BaseFavoritosActivity() {
    companion object {
        const val ZERO_VALUE = 0
    }
    lateinit var binding: ThreeTextBinding
    /**
     * Stays null when the "mFavoritoDados" extra is missing, because null.toString() yields "null"
     * and Gson parses that as null.
     */
    var favoritosRequest: FavoritosRequestModel? = null
    /**
     * Keeps PARA_MIM unless the intent carries a "tipoPessoa" extra.
     */
    var tipoPessoa = TipoPessoaEnum.PARA_MIM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the layout by hand; any missing required view ends in the exception below.
        val view = layoutInflater.inflate(R.layout.activity_tipo_conta_favoritos, null, false)
        // id follows each lookup, so the final throw reports the first required view that was not
        // found.
        var id = R.id.clConteudoLayout
        if (ViewLookup.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout? != null) {
            id = R.id.clMainCardBody
            if (ViewLookup.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView? != null) {
                val layout = view as ConstraintLayout
                id = R.id.layCabecalho
                val cabecalho: View? = ViewLookup.findChildViewById(R.id.layCabecalho, view)
                if (cabecalho != null) {
                    CabecalhoBinding.bind(cabecalho)
                    id = R.id.layItensCabecalho
                    val itensCabecalho: View? = ViewLookup.findChildViewById(R.id.layItensCabecalho, view)
                    if (itensCabecalho != null) {
                        ItensCabecalhoBinding.bind(itensCabecalho)
                        id = R.id.tvTitleTpContaFav
                        val title = ViewLookup.findChildViewById(R.id.tvTitleTpContaFav, view) as TextView?
                        if (title != null) {
                            id = R.id.tvTpContaCorrente
                            val corrente = ViewLookup.findChildViewById(R.id.tvTpContaCorrente, view) as TextView?
                            if (corrente != null) {
                                id = R.id.tvTpContaPoupanca
                                val poupanca = ViewLookup.findChildViewById(R.id.tvTpContaPoupanca, view) as TextView?
                                if (poupanca != null) {
                                    // The title and the two account-type options, current and
                                    // savings, are wrapped together here.
                                    binding = ThreeTextBinding(layout, title, corrente, poupanca, 1)
                                    setContentView(layout)

                                    // setupViews must run before the header image is read from
                                    // itensCabecalhoModeloNovoBinding below.
                                    setupViews()
                                    (itensCabecalhoModeloNovoBinding.imageView as ImageView).setOnClickListener(
                                        TipoContaFavoritosClickListener(this, 0),
                                    )

                                    // The extra is turned into a string and parsed as JSON into
                                    // the request model that the later steps of the flow fill in.
                                    favoritosRequest = Gson().fromJson(intent.extras?.get("mFavoritoDados").toString(), FavoritosRequestModel::class.java) as FavoritosRequestModel?

                                    if (intent.extras?.get("tipoPessoa") != null) {
                                        // This cast needs the extra to have been put as a
                                        // TipoPessoaEnum. Any other type throws a
                                        // ClassCastException.
                                        tipoPessoa = intent.extras?.get("tipoPessoa") as TipoPessoaEnum
                                    }

                                    // Only CONFIAVEL favourites get a different title. Every other
                                    // type keeps the title set in the layout.
                                    if(tipoFavorito == TipoFavoritoEnum.CONFIAVEL)
                                        binding.titleText.text = getString(R.string.confiaveis_activity_tipo_conta_tvTitleTpContaFav)
                                    // Here subtitleText is index 1 and valueText is index 2, the
                                    // reverse of the bank-type screen.
                                    binding.subtitleText.setOnClickListener(
                                        TipoContaFavoritosClickListener(this, 1),
                                    )
                                    binding.valueText.setOnClickListener(
                                        TipoContaFavoritosClickListener(this, 2)
                                    )
                                    // Returning here leaves the screen set up and skips the
                                    // missing-view exception below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failed view's full resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
