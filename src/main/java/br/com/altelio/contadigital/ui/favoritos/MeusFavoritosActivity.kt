/*
 * Shows the user's saved favourites, for transfers or Pix, in a list that can be searched by name.
 * onCreate finds each view by id, reads the origin from saved state and then starts a fetch.
 * Transfer favourites go through FavoritosContract with handler objects. Every other type goes
 * through loadFavoritos and FavoritosPixContract, which stores the result in favoritos and calls
 * populateFavoritos. populateFavoritos fills nomeFiltro and installs the adapter that matches
 * tipoFavorito. The search watcher filters that same field, a successful request 42 reloads the
 * list, and finishWithTransition picks the screen to go back to.
 */
package br.com.altelio.contadigital.ui.favoritos

import pix.favorites.FavoritosAdapter
import pix.favorites.FavoritosPixListAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.FavoritosListCallback
import api.FavoritosPixListCallback
import app.pinentry.BaseFavoritosActivity
import binding.CabecalhoBinding
import binding.ItensCabecalhoBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.model.response.FavoritosBaseResponseModel
import br.com.altelio.contadigital.model.response.FavoritosPixResponseModel
import br.com.altelio.contadigital.model.response.FavoritosResponseModel
import br.com.altelio.contadigital.service.FavoritosContract
import br.com.altelio.contadigital.service.FavoritosPixContract
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaActivity
import api.client.ApiConfig
import api.client.TransitionUtils
import api.client.CenterDialogRunnable
import app.errors.NullResponseException
import app.favoritos.listeners.MeusFavoritosClickListener
import app.favoritos.listeners.MeusFavoritosItemRemovedHandler
import app.favoritos.listeners.MeusFavoritosListResultHandler
import app.favoritos.listeners.MeusFavoritosRefreshAction
import views.ViewLookup
import java.util.Locale

class MeusFavoritosActivity : BaseFavoritosActivity() {
    /**
     * The list's views; the search field is contentD, the add button primaryButton and the
     * subtitle labelA, as the screen's code names them.
     */
    class Binding(
        val rootLayout: ConstraintLayout, val primaryButton: Button, val clConteudoLayout: ConstraintLayout,
        val clMainCardBody: NestedScrollView, val contentD: EditText, val ivPesquisa: ImageView,
        val rvContatos: RecyclerView, val tvSemFavoritos: TextView, val labelA: TextView
    ) {
        /** The empty-list message, as the removal handler names it. */
        val contentB: TextView get() = tvSemFavoritos
    }

    /**
     * Assigned in onCreate before setContentView; populateFavoritos, the search watcher and
     * finishWithTransition all read it, so none of them may run before onCreate has set it.
     */
    lateinit var binding: Binding
    /**
     * The full, unfiltered list; the search watcher reads it but never replaces it, so clearing
     * the search field shows every row again. Its elements must be the model type that matches
     * tipoFavorito, because populateFavoritos casts the whole list to that type.
     */
    var favoritos = arrayListOf<FavoritosBaseResponseModel>()
    /**
     * Set once in onCreate; it is only used by finishWithTransition, for lists that are not of the
     * transfer type.
     */
    var origem: Origem = Origem.BrinoRo

    enum class Origem {
        BrinoRo,
        PixTransferCom
    }

    companion object {
        /**
         * Fallback when reading origem from saved state. Any value other than 1 maps to BrinoRo.
         */
        const val defaultValue = 0

        /**
         * Posts to the main looper, so the dialog is built on the UI thread whatever thread calls
         * this. The dialog's single button runs BackAction for the activity.
         */
        fun showFailureDialog(activity: MeusFavoritosActivity) {
            val icon = R.mipmap.ic_aviso_amarelo
            val title = activity.getString(R.string.falha_chamada_dialog_title)
            val message = activity.getString(R.string.falha_chamada_dialog_txt1)
            val button = activity.getString(R.string.falha_chamada_dialog_button)
            val onClick = BackAction(activity)

            val showDialog = Handler(Looper.getMainLooper())
            showDialog.post(CenterDialogRunnable(activity, icon, title, message, button, false, onClick))
        }

        /**
         * Uppercases every name once into nomeFiltro, so the search only has to uppercase the
         * query. With at least one item it installs a new vertical layout manager and the adapter
         * for tipoFavorito, then hides the empty message. With no items it only shows the message
         * and leaves any earlier adapter in place.
         */
        fun populateFavoritos(activity: MeusFavoritosActivity) {
            activity.favoritos.forEach { item -> item.nomeFiltro = item.nomeFavorito.uppercase(Locale.getDefault()) }

            if (activity.favoritos.size > 0) {
                activity.binding.rvContatos.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                if (activity.tipoFavorito == TipoFavoritoEnum.TRANSFERENCIA) {
                    // The generic cast is unchecked, so it relies on favoritos holding transfer
                    // models whenever the type is TRANSFERENCIA. lista is the same object as
                    // favoritos, and both the adapter and the removal handler receive it.
                    val lista = activity.favoritos as ArrayList<FavoritosResponseModel>
                    activity.binding.rvContatos.adapter =
                        FavoritosAdapter(activity,
                            lista,
                            MeusFavoritosItemRemovedHandler(activity, lista))
                }
                else {
                    // The Pix adapter is given no removal handler, unlike the transfer adapter.
                    val lista = activity.favoritos as ArrayList<FavoritosPixResponseModel>
                    activity.binding.rvContatos.adapter =
                        FavoritosPixListAdapter(activity, lista)
                }
                // INVISIBLE rather than GONE, so the message keeps its space in the layout.
                activity.binding.tvSemFavoritos.visibility = View.INVISIBLE
            }
            else {
                activity.binding.tvSemFavoritos.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result from request 42 reloads. The adapter is cleared first because
        // an empty reload never sets a new one, so stale rows would otherwise stay. Transfer
        // favourites are fetched by onCreate, so that list starts over.
        if (requestCode == 42) {
            if (resultCode == RESULT_OK) {
                // Update favoritos list
                binding.rvContatos.adapter = null
                if (tipoFavorito == TipoFavoritoEnum.TRANSFERENCIA) recreate() else loadFavoritos()
            }
        }
    }

    /**
     * Fetches the Pix favourites asynchronously. On success the list replaces favoritos and
     * populateFavoritos redraws the screen; on failure the dialog offers BackAction. It is called
     * by onCreate for every type other than transfer, and again after a successful request 42.
     */
    fun loadFavoritos() {
        val retro = ApiClient(ApiConfig.Account.url, ApiConfig.Account.ACCEPT)

        val onLoaded = fun(lista: ArrayList<FavoritosBaseResponseModel>) {
            favoritos = lista
            populateFavoritos(this)
        }

        val onError = fun() {
            showFailureDialog(this)
        }

        // Reuse the cached service or create it from the client's Retrofit instance
        val services = retro.services
        // Services are cached in the client's map by interface class, and the Retrofit instance
        // that was built is stored back on the client. If create returns null,
        // NullResponseException(0) is thrown out of loadFavoritos and nothing is enqueued.
        val service = if (services.containsKey(FavoritosPixContract::class.java)) {
            services[FavoritosPixContract::class.java] as FavoritosPixContract
        } else {
            val retrofit = retro.retrofit ?: retro.buildRetrofit()
            retro.retrofit = retrofit
            val created = retrofit.create(FavoritosPixContract::class.java) ?: throw NullResponseException(0)
            services[FavoritosPixContract::class.java] = created
            created
        }

        // With no account data the safe call gives null, and toString() then sends the text "null"
        // as the id.
        val favoritosPixCall = service.getFavoritos(
            ApiConfig.Account.APPLICATION_CLIENT,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString()
        )

        favoritosPixCall.enqueue(FavoritosPixListCallback(onLoaded, onError, this))
    }

    /**
     * Every lookup that misses throws NullPointerException naming the resource, so the layout must
     * keep all of these ids. The binding exists before setupViews runs, and the listeners are
     * attached before the fetch is enqueued.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_meus_favoritos, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btCadastrarFavorito = ViewLookup.findChildViewById(R.id.btCadastrarFavorito, view) as Button?
            ?: missingView(R.id.btCadastrarFavorito)
        val clConteudoLayout = ViewLookup.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout?
            ?: missingView(R.id.clConteudoLayout)
        val clMainCardBody = ViewLookup.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
            ?: missingView(R.id.clMainCardBody)
        val rootLayout = view as ConstraintLayout
        val etPesquisaFav = ViewLookup.findChildViewById(R.id.etPesquisaFav, view) as EditText?
            ?: missingView(R.id.etPesquisaFav)
        val ivPesquisa = ViewLookup.findChildViewById(R.id.ivPesquisa, view) as ImageView?
            ?: missingView(R.id.ivPesquisa)
        val cabecalho = CabecalhoBinding.bind(
            ViewLookup.findChildViewById(R.id.layCabecalho, view) ?: missingView(R.id.layCabecalho))
        val itensCabecalho = ItensCabecalhoBinding.bind(
            ViewLookup.findChildViewById(R.id.layItensCabecalho, view) ?: missingView(R.id.layItensCabecalho))
        val rvContatos = ViewLookup.findChildViewById(R.id.rvContatos, view) as RecyclerView?
            ?: missingView(R.id.rvContatos)
        val tvSemFavoritos = ViewLookup.findChildViewById(R.id.tvSemFavoritos, view) as TextView?
            ?: missingView(R.id.tvSemFavoritos)
        val tvTitle = ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: missingView(R.id.tvTitle)

        binding = Binding(rootLayout, btCadastrarFavorito, clConteudoLayout, clMainCardBody,
            etPesquisaFav, ivPesquisa, rvContatos, tvSemFavoritos, tvTitle)
        setContentView(rootLayout)
        setupViews()

        (headerBinding().imageView as ImageView).setOnClickListener(MeusFavoritosClickListener(this, 0))

        // Read only from saved state, so a fresh launch (null bundle) always starts as BrinoRo.
        val extraOrigem = savedInstanceState?.getInt(MeusFavoritosActivity::class.java.toString(), defaultValue)
        origem = if (extraOrigem == 1) {
            Origem.PixTransferCom
        } else {
            Origem.BrinoRo
        }

        // Only the CONFIAVEL type changes the subtitle and button text; all other types keep the
        // text from the layout.
        if (tipoFavorito == TipoFavoritoEnum.CONFIAVEL) {
            binding.labelA.text = getString(R.string.confiaveis_activity_adicionar_subtitle_1)
            binding.primaryButton.text = getString(R.string.confiaveis_activity_adicionar_button)
        }

        binding.contentD.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not used
            }

            // Matches a case-insensitive substring against nomeFiltro. For example, "an" becomes
            // "AN", which matches "ANA SILVA" but not "BRUNO". Nothing happens while favoritos is
            // empty, so no adapter cast is attempted then.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (favoritos.size > 0) {
                    val query = s.toString().uppercase(Locale.getDefault())
                    val filteredList: ArrayList<FavoritosBaseResponseModel> = arrayListOf()

                    favoritos.forEach { item ->
                        if (item.nomeFiltro.contains(query)) {
                            filteredList.add(item)
                        }
                    }

                    // Replaces the adapter's lista with the filtered copy and redraws all rows;
                    // favoritos itself is left unchanged.
                    if (tipoFavorito == TipoFavoritoEnum.TRANSFERENCIA) {
                        (binding.rvContatos.adapter as FavoritosAdapter).lista = filteredList as ArrayList<FavoritosResponseModel>
                        (binding.rvContatos.adapter as FavoritosAdapter).notifyDataSetChanged()
                    }
                    else {
                        (binding.rvContatos.adapter as FavoritosPixListAdapter).lista = filteredList as ArrayList<FavoritosPixResponseModel>
                        (binding.rvContatos.adapter as FavoritosPixListAdapter).notifyDataSetChanged()
                    }

                    // The empty message now means no match for the query, not an empty list.
                    if (filteredList.size > 0) {
                        binding.tvSemFavoritos.visibility = View.INVISIBLE
                    }
                    else {
                        binding.tvSemFavoritos.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Not used
            }
        })
        // The header icon sends code 0 to the same listener class, and this button sends code 1.
        binding.primaryButton.setOnClickListener(MeusFavoritosClickListener(this, 1))

        // Transfer favourites are fetched here, not in loadFavoritos. A failure goes to a refresh
        // action instead of the dialog the Pix path uses.
        if (tipoFavorito == TipoFavoritoEnum.TRANSFERENCIA) {
            val retro = ApiClient(ApiConfig.Account.url, ApiConfig.Account.ACCEPT)

            val onLoaded = MeusFavoritosListResultHandler(this)
            val onError = MeusFavoritosRefreshAction(this)

            // Reuse the cached service or create it from the client's Retrofit instance
            val services = retro.services
            // Uses the same cache-or-create steps as loadFavoritos, but keyed by
            // FavoritosContract.
            val service = if (services.containsKey(FavoritosContract::class.java)) {
                services[FavoritosContract::class.java] as FavoritosContract
            } else {
                val retrofit = retro.retrofit ?: retro.buildRetrofit()
                retro.retrofit = retrofit
                val created = retrofit.create(FavoritosContract::class.java) ?: throw NullResponseException(0)
                services[FavoritosContract::class.java] = created
                created
            }

            val favoritosCall = service.getFavoritos(
                ApiConfig.Account.APPLICATION_CLIENT,
                ApiClient.sessionId,
                ApiClient.accountData?.id.toString()
            )

            favoritosCall.enqueue(FavoritosListCallback(onLoaded, onError, this))
        }
        else {
            loadFavoritos()
        }
    }

    // Animates the card out; as task root, first reopens the screen this list was reached from
    override fun finishWithTransition() {
        TransitionUtils.animateConstraints(this, binding.clConteudoLayout.id, binding.clMainCardBody.id, {
            if (isTaskRoot) {
                if (tipoFavorito == TipoFavoritoEnum.TRANSFERENCIA) {
                    startActivity(Intent(this, TransferenciaActivity::class.java))
                } else {
                    // origem is BrinoRo unless saved state held 1, so a fresh launch that is the
                    // task root returns to BrinoRoActivity.
                    when (origem) {
                        Origem.BrinoRo -> startActivity(Intent(this, BrinoRoActivity::class.java))
                        Origem.PixTransferCom -> startActivity(Intent(this, PixTransferirComActivity::class.java))
                    }
                }
            }
            // Runs in every case, after any start, once the animation between the content layout
            // and the card body has finished.
            finish()
        }, false)
    }
}
