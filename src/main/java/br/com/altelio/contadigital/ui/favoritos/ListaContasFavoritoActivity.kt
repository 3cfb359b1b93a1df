/*
 * Shows one favourite chosen on an earlier screen. onCreate reads it as JSON from the intent extra
 * favoritoSelecionado, puts its trimmed name in the title and hands the whole object to
 * PixFavoritosAdapter for a vertical list. Views are resolved by id and packed into
 * MultiLayoutBinding, which the file-level extension properties read back through rootLayout. The
 * header icon and the delete text share ListaContasFavoritoClickListener with codes 0 and 1.
 * Leaving through finishWithTransition reports RESULT_OK once the animation callback runs.
 */
package br.com.altelio.contadigital.ui.favoritos

import pix.favorites.PixFavoritosAdapter
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pinentry.BaseFavoritosActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.FavoritosPixResponseModel
import com.google.gson.Gson
import databinding.CabecalhoBinding
import databinding.ItensCabecalhoBinding
import app.binding.MultiLayoutBinding
import app.favoritos.listeners.ListaContasFavoritoClickListener
import api.client.TransitionUtils
import util.ViewUtils

class ListaContasFavoritoActivity : BaseFavoritosActivity() {
    lateinit var binding: MultiLayoutBinding

    /**
     * Set in onCreate from the intent JSON before the adapter is built; the adapter receives this
     * same object.
     */
    lateinit var mFavoritoSelecionado : FavoritosPixResponseModel

    /**
     * The casts require firstInput to be a ConstraintLayout and secondInput a NestedScrollView, or
     * a ClassCastException is thrown before any animation starts. setResult and finish run only
     * inside the callback passed to animateConstraints, so the activity stays open until that
     * callback fires.
     */
    override fun finishWithTransition() {
        TransitionUtils.animateConstraints(
            this,
            (this.binding.firstInput as ConstraintLayout).id,
            (this.binding.secondInput as NestedScrollView).id,
            {
                setResult(RESULT_OK)
                finish()
            },
            false,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_lista_contas_favorito, null, false)

        // Erro lançado quando uma view obrigatória não existe no layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup must succeed; the first missing id stops onCreate with an NPE that names the
        // resource.
        val clConteudoLayout = ViewUtils.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout?
            ?: throw missingView(R.id.clConteudoLayout)
        val clMainCardBody = ViewUtils.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
            ?: throw missingView(R.id.clMainCardBody)
        val root = view as ConstraintLayout
        val layCabecalho = ViewUtils.findChildViewById(R.id.layCabecalho, view)
            ?: throw missingView(R.id.layCabecalho)
        val cabecalho = CabecalhoBinding.bind(layCabecalho)
        val layItensCabecalho = ViewUtils.findChildViewById(R.id.layItensCabecalho, view)
            ?: throw missingView(R.id.layItensCabecalho)
        val itensCabecalho = ItensCabecalhoBinding.bind(layItensCabecalho)
        val rvListaChavesContas = ViewUtils.findChildViewById(R.id.rvListaChavesContas, view) as RecyclerView?
            ?: throw missingView(R.id.rvListaChavesContas)
        val tvTitleContasBancarias = ViewUtils.findChildViewById(R.id.tvTitleContasBancarias, view) as TextView?
            ?: throw missingView(R.id.tvTitleContasBancarias)
        val tvTitleExcluirContas = ViewUtils.findChildViewById(R.id.tvTitleExcluirContas, view) as TextView?
            ?: throw missingView(R.id.tvTitleExcluirContas)
        val tvTtNomeFavorito = ViewUtils.findChildViewById(R.id.tvTtNomeFavorito, view) as TextView?
            ?: throw missingView(R.id.tvTtNomeFavorito)

        // root is passed twice, in the first and fourth positions; the extension properties at the
        // end of the file read views through rootLayout.
        binding = MultiLayoutBinding(
            root, clConteudoLayout, clMainCardBody, root, cabecalho, itensCabecalho,
            rvListaChavesContas, tvTitleContasBancarias, tvTitleExcluirContas, tvTtNomeFavorito
        )
        setContentView(binding.rootLayout)
        setupViews()

        this@ListaContasFavoritoActivity.itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(
            ListaContasFavoritoClickListener(this@ListaContasFavoritoActivity, 0))

        val json = this.intent.getStringExtra("favoritoSelecionado")
        // A missing extra gives a null json, for which Gson returns null. Assigning that to this
        // non-null property then throws an NPE here.
        this@ListaContasFavoritoActivity.mFavoritoSelecionado = Gson().fromJson(json, FavoritosPixResponseModel::class.java)

        // trim drops leading and trailing whitespace, so " Casa " is shown as "Casa".
        this@ListaContasFavoritoActivity.binding.nomeFavoritoText.text = this@ListaContasFavoritoActivity.mFavoritoSelecionado.nomeFavorito.trim()

        // Vertical and not reversed, so the adapter's first item is drawn at the top.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this@ListaContasFavoritoActivity.binding.listaChavesContas.apply {
            this.layoutManager = layoutManager
            adapter = PixFavoritosAdapter(
                this@ListaContasFavoritoActivity,
                this@ListaContasFavoritoActivity.mFavoritoSelecionado )
        }

        // Code 1 separates the delete action from the header icon's code 0 in the shared listener
        // class.
        this.binding.excluirContasText.setOnClickListener(
            ListaContasFavoritoClickListener(
                this@ListaContasFavoritoActivity, 1 ) )

    }
}

// The favourite's name, its keys and accounts, and the delete-all text of this screen's layout.
private val MultiLayoutBinding.nomeFavoritoText: TextView get() = rootLayout.findViewById(R.id.tvTtNomeFavorito)
/**
 * Each access runs findViewById again on rootLayout. If the id is absent, the null result violates
 * the non-null TextView or RecyclerView type and throws at the point of use.
 */
private val MultiLayoutBinding.listaChavesContas: RecyclerView get() = rootLayout.findViewById(R.id.rvListaChavesContas)
private val MultiLayoutBinding.excluirContasText: TextView get() = rootLayout.findViewById(R.id.tvTitleExcluirContas)
