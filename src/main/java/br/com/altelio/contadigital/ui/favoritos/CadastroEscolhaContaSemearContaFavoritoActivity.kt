/*
 * Shows the accounts found for one document so the user can pick which to save as a favorite.
 * onCreate locates the required views the same way as the document screen, then reads two JSON
 * extras from the starting Intent. "mFavoritoDados" is a partial FavoritosRequestModel whose
 * favoriteName fills the title. "lista" holds the list of TransferenciaFavorecidoResponseModel
 * entries. Both go to a TransferenciaFavoritoAdapter shown in a vertical RecyclerView.
 */
package br.com.altelio.contadigital.ui.favoritos

import pix.favorites.TransferenciaFavoritoAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pinentry.BaseFavoritosActivity
import bindings.CabecalhoBinding
import bindings.ItensCabecalhoBinding
import app.binding.ScrollListBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import br.com.altelio.contadigital.model.response.TransferenciaFavorecidoResponseModel
import app.clicks.ClickHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import util.CommonUtils

class CadastroEscolhaContaSemearContaFavoritoActivity : BaseFavoritosActivity() {

    /**
     * Assigned in onCreate before any other use.
     */
    private lateinit var binding: ScrollListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_cadastro_escolha_conta_semear_favoritos, null, false)

        // Localiza as views obrigatórias do layout; a primeira ausente gera o erro abaixo.
        var missingId = R.id.clConteudoLayout
        if (CommonUtils.findView(R.id.clConteudoLayout, view) as ConstraintLayout? != null) {
            missingId = R.id.clMainCardBody
            val scrollView = CommonUtils.findView(R.id.clMainCardBody, view) as NestedScrollView?
            if (scrollView != null) {
                // The inflated root must be a ConstraintLayout or this cast throws
                // ClassCastException.
                val rootLayout = view as ConstraintLayout
                missingId = R.id.layCabecalho
                val header = CommonUtils.findView(R.id.layCabecalho, view)
                if (header != null) {
                    CabecalhoBinding.bind(header)
                    missingId = R.id.layItensCabecalho
                    val headerItems = CommonUtils.findView(R.id.layItensCabecalho, view)
                    if (headerItems != null) {
                        ItensCabecalhoBinding.bind(headerItems)
                        missingId = R.id.rvContas
                        val recyclerView = CommonUtils.findView(R.id.rvContas, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.tvTitle
                            val titleView = CommonUtils.findView(R.id.tvTitle, view) as TextView?
                            if (titleView != null) {
                                // The root layout fills two slots; later code reads the list as
                                // recyclerView and the title as titleView.
                                binding = ScrollListBinding(rootLayout, scrollView, rootLayout, recyclerView, titleView, 0)
                                setContentView(rootLayout)

                                setupViews()

                                (itensCabecalhoModeloNovoBinding.imageView as ImageView)
                                    .setOnClickListener(ClickHandler(this, 24))

                                // The extra is read through toString, so it must be the JSON
                                // string written by the previous screen. A missing extra becomes
                                // the text "null".
                                val mDadostorico = Gson().fromJson(
                                    this.intent.extras?.get("mFavoritoDados").toString(),
                                    FavoritosRequestModel::class.java
                                )

                               // The title string resource takes the favorite's name as its format
                               // argument.
                               binding.titleView.text = getString(R.string.cadastro_escolha_conta_semear_favoritos_title, mDadostorico.favoriteName)


                                // The TypeToken carries the element type, which erasure would
                                // otherwise drop. Without it, Gson would build generic maps
                                // instead of response models.
                                val itemList = Gson().fromJson<ArrayList<TransferenciaFavorecidoResponseModel>>(
                                    this.intent.extras?.get("lista").toString(),
                                    ContaListTypeToken().type
                                )

                                // The adapter gets the partial favorite as well as the account
                                // list.
                                val adapter = TransferenciaFavoritoAdapter(
                                    this,
                                    itemList,
                                    mDadostorico
                                )

                                // Vertical, not reversed, so accounts appear in list order from
                                // top to bottom.
                                val layoutManager = LinearLayoutManager(
                                    this,
                                    LinearLayoutManager.VERTICAL, false
                                )

                               binding.recyclerView.apply {
                                    this.layoutManager = layoutManager
                                    this.adapter = adapter
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; the message names the first missing id by
        // its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Anonymous-style subclass that captures the generic list type for Gson; the nullable List
     * type still yields an ArrayList when parsed in onCreate.
     */
    class ContaListTypeToken : TypeToken<List<TransferenciaFavorecidoResponseModel>?>()
}
