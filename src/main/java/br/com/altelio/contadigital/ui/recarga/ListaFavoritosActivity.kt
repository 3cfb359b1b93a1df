/*
 * Lists the user's favourite top-up numbers and lets one be picked. onCreate fetches the
 * favourites through RecargaContract.getFavoritas, and the loaded callback receives this activity.
 * refreshList rebuilds the adapter from filteredFavoritos when a search has run, or else from
 * favoritos, and passes FavoritoSelectedCallback for the pick. The search icon and the header icon
 * share one listener class, set apart by codes 1 and 0. Back goes through the header icon.
 */
package br.com.altelio.contadigital.ui.recarga

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.SelviRaCallback
import api.client.ApiConfig
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.recarga.listeners.FavoritoSelectedCallback
import app.recarga.listeners.FavoritosClickListener
import app.recarga.listeners.FavoritosLoadedCallback
import app.selvira.FavoriteRechargeAdapter
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.SelviRaModel
import br.com.altelio.contadigital.service.RecargaContract

/**
 * The favourite top-up numbers (GET top-ups/favorites), searchable by DDD and number; the chosen one
 * goes back to the caller (FavoritoSelectedCallback).
 */
class ListaFavoritosActivity : BaseActivity2() {

    /**
     * Looks up every view once, right after inflation, so later code reads fields instead of
     * searching the view tree.
     */
    class Binding(view: View) {
        val panelView: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val scrollView: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val inputView: EditText = view.findViewById(R.id.etPesquisa)
        val ivPesquisar: ImageView = view.findViewById(R.id.ivPesquisar)
        val rvFavoritos: RecyclerView = view.findViewById(R.id.rvFavoritos)
    }

    lateinit var binding: Binding
    var favoritos = ArrayList<SelviRaModel>()

    /** The favourites matching the last search; null before any search. */
    var filteredFavoritos: ArrayList<SelviRaModel>? = null
    /**
     * Set when a favourite is picked; reading it earlier throws, since it is lateinit.
     */
    lateinit var favoritoSelected: SelviRaModel

    class AnimationEnd(private val activity: ListaFavoritosActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Shows the search's matches, or every favourite before a search.
     */
    fun refreshList() {
        // A new adapter is made on every call, so the list always reflects whichever source list
        // is current.
        binding.rvFavoritos.adapter = FavoriteRechargeAdapter(this, filteredFavoritos ?: favoritos, FavoritoSelectedCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_lista_favoritos, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.recarga_title_2)
        binding.rvFavoritos.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        headerBinding().imageView.setOnClickListener(FavoritosClickListener(this, 0))
        binding.ivPesquisar.setOnClickListener(FavoritosClickListener(this, 1))

        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        // A Retrofit instance is built only if the client has none, and it is then stored on the
        // client.
        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
        apiClient.retrofit = retrofit
        retrofit.create(RecargaContract::class.java).getFavoritas(
            ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id.toString()
        ).enqueue(SelviRaCallback(FavoritosLoadedCallback(this), this))

        // Posted so that setup runs after the first layout, once the views have sizes.
        binding.panelView.post(SetupRunnable(this, 10))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
