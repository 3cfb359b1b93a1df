/*
 * Lists trusted Pix accounts and filters them from a search field. onCreate confirms each required
 * child view exists, wraps them in a TransactionPasswordBinding, wires click listeners and a text
 * watcher, and last requests the list through PixLimitManagerContract.getTrusteds, whose
 * asynchronous reply goes to LoadConfiaveisListCallback wrapped in ConfiaveisPixCallback. The
 * watcher filters originalList, which onCreate itself never assigns, and pushes each result into
 * the list's TrustedAccountsAdapter. Back presses play a constraint animation handed
 * FinishIfRootAction, and SearchHintAction sets the search field's hint.
 */
package br.com.altelio.contadigital.ui.pix.confiaveis

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import api.ApiClient
import api.ConfiaveisPixCallback
import api.client.ApiConfig
import api.client.TransitionUtils
import bindings.HeaderBinding
import bindings.HeaderItemsBinding
import app.binding.TransactionPasswordBinding
import app.errors.NullResponseException
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity
import app.pix.trusted.TrustedAccountsAdapter
import br.com.altelio.contadigital.model.response.ConfiaveisPixResponseModel
import pix.trusted.FinishIfRootAction
import pix.trusted.LoadConfiaveisListCallback
import pix.trusted.TrustedContasClickListener
import br.com.altelio.contadigital.service.PixLimitManagerContract
import views.ViewLookup
import java.util.Locale

class ContasConfiaveisListaActivity : BaseActivity() {

    /**
     * Assigned in onCreate once every view lookup succeeds; the watcher, listeners and
     * SearchHintAction all read it, so none may run before that.
     */
    lateinit var binding: TransactionPasswordBinding
    /**
     * The unfiltered list the search filter reads from. Typing before it is assigned changes
     * nothing.
     */
    lateinit var originalList: ArrayList<ConfiaveisPixResponseModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated detached; the root is installed by setContentView only after all thirteen
        // lookups pass.
        val view = layoutInflater.inflate(R.layout.activity_contas_confiaveis_lista, null, false)
        // Required child views are looked up in order; the last id tried names the missing one
        var missingId = R.id.btAjustar
        // Each lookup is cast to its widget type, so a view of another type under the id throws
        // ClassCastException rather than the missing-view message.
        val adjustButton = ViewLookup.findChildViewById(R.id.btAjustar, view) as Button?
        if (adjustButton != null) {
            missingId = R.id.btCadastrar
            val registerButton = ViewLookup.findChildViewById(R.id.btCadastrar, view) as Button?
            if (registerButton != null) {
                missingId = R.id.clConteudoLayout
                val contentLayout = ViewLookup.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout?
                if (contentLayout != null) {
                    missingId = R.id.clMainCardBody
                    val cardBody = ViewLookup.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
                    if (cardBody != null) {
                        // The inflated root itself must be a ConstraintLayout, or this cast throws
                        // before the remaining lookups run.
                        val rootLayout = view as ConstraintLayout
                        missingId = R.id.etPesquisaFav
                        val searchText = ViewLookup.findChildViewById(R.id.etPesquisaFav, view) as EditText?
                        if (searchText != null) {
                            missingId = R.id.guideline
                            val guideline = ViewLookup.findChildViewById(R.id.guideline, view) as Guideline?
                            if (guideline != null) {
                                missingId = R.id.ivPesquisa
                                val searchIcon = ViewLookup.findChildViewById(R.id.ivPesquisa, view) as ImageView?
                                if (searchIcon != null) {
                                    missingId = R.id.layCabecalho
                                    val header = ViewLookup.findChildViewById(R.id.layCabecalho, view)
                                    if (header != null) {
                                        val headerBinding = HeaderBinding.bind(header)
                                        missingId = R.id.layItensCabecalho
                                        val headerItems = ViewLookup.findChildViewById(R.id.layItensCabecalho, view)
                                        if (headerItems != null) {
                                            val headerItemsBinding = HeaderItemsBinding.bind(headerItems)
                                            missingId = R.id.rvContas
                                            val accountsList = ViewLookup.findChildViewById(R.id.rvContas, view) as RecyclerView?
                                            if (accountsList != null) {
                                                missingId = R.id.tvSemFavoritos
                                                val emptyText = ViewLookup.findChildViewById(R.id.tvSemFavoritos, view) as TextView?
                                                if (emptyText != null) {
                                                    missingId = R.id.tvSubtitle
                                                    val subtitleText = ViewLookup.findChildViewById(R.id.tvSubtitle, view) as TextView?
                                                    if (subtitleText != null) {
                                                        missingId = R.id.tvTitle
                                                        val titleText = ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView?
                                                        if (titleText != null) {
                                                            // Reached only when every lookup returned a view;
                                                            // the two header bindings made above are passed in
                                                            // too.
                                                            binding = TransactionPasswordBinding(
                                                                rootLayout, adjustButton, registerButton, contentLayout,
                                                                cardBody, rootLayout, searchText, guideline, searchIcon,
                                                                headerBinding, headerItemsBinding, accountsList,
                                                                emptyText, subtitleText, titleText
                                                            )
                                                            // The title and the ActivityViewSetupTask (code 13)
                                                            // are set up after the root is installed; post
                                                            // queues that task on the UI thread to run after
                                                            // onCreate returns.
                                                            setContentView(rootLayout)

                                                            (headerBinding().titleView as TextView).text = getString(R.string.confiaveis_activity_title)

                                                            (binding.ivTwitter as View).post(ActivityViewSetupTask(this, 13))

                                                            // One listener class serves three controls, told
                                                            // apart by the number given: 0 for the header image,
                                                            // 1 for btFechar and 2 for btAbrirChat.
                                                            val clickListener = TrustedContasClickListener(this, 0)
                                                            headerBinding().imageView.setOnClickListener(clickListener)

                                                            (binding.ivWhatsapp as EditText).addTextChangedListener(object : TextWatcher {
                                                                // Runs on every edit of the binding's ivWhatsapp
                                                                // field, rebuilding the filtered list from scratch
                                                                // each time; beforeTextChanged and afterTextChanged
                                                                // do nothing.
                                                                override fun onTextChanged(
                                                                    s: CharSequence,
                                                                    start: Int,
                                                                    before: Int,
                                                                    count: Int
                                                                ) {
                                                                    // While originalList is unassigned or empty the edit
                                                                    // is ignored, so the adapter and the empty-list text
                                                                    // keep whatever state they had.
                                                                    if (this@ContasConfiaveisListaActivity::originalList.isInitialized && originalList.size > 0) {
                                                                        // Matching is a case-sensitive substring test of the
                                                                        // upper-cased query against nome_filtro: typing
                                                                        // "ana" searches for "ANA", which matches a
                                                                        // nome_filtro of "MARIANA" but not "Mariana"; an
                                                                        // empty query is contained in every string, so
                                                                        // clearing the field lists every entry again.
                                                                        val upper = s.toString().uppercase(Locale.getDefault())
                                                                        // A new list per keystroke, so originalList is never
                                                                        // changed by filtering and deleting characters
                                                                        // brings earlier entries back.
                                                                        val tempList = ArrayList<ConfiaveisPixResponseModel>()
                                                                        for (favoriteModel in originalList) {
                                                                            if (favoriteModel.nome_filtro.contains(upper)) {
                                                                                tempList.add(favoriteModel)
                                                                            }
                                                                        }
                                                                        ((binding.tvTxt7 as RecyclerView).adapter as TrustedAccountsAdapter).apply {
                                                                            // The list's adapter must already be a
                                                                            // TrustedAccountsAdapter when the user types; a null
                                                                            // or different adapter makes the cast above throw.
                                                                            // Replacing items and calling notifyDataSetChanged
                                                                            // redraws every row rather than animating the
                                                                            // changes.
                                                                            this.items = tempList
                                                                            notifyDataSetChanged()
                                                                        }

                                                                        // the empty-list text (tvTxt1) is hidden while anything matches and
                                                                        // shown when the filter leaves zero rows.
                                                                        if (tempList.size > 0) {
                                                                            binding.tvTxt1.visibility = View.INVISIBLE
                                                                        } else {
                                                                            binding.tvTxt1.visibility = View.VISIBLE
                                                                        }
                                                                    }
                                                                }

                                                                override fun afterTextChanged(s: Editable) {}

                                                                override fun beforeTextChanged(
                                                                    s: CharSequence,
                                                                    start: Int,
                                                                    count: Int,
                                                                    after: Int
                                                                ) {}
                                                            })
                                                            binding.btFechar.setOnClickListener(TrustedContasClickListener(this, 1))
                                                            binding.btAbrirChat.setOnClickListener(TrustedContasClickListener(this, 2))

                                                            // Reuses a cached service instance, creating and caching it on first use
                                                            val config = ApiConfig.current
                                                            // A new ApiClient is built from the current
                                                            // ApiConfig on each onCreate, pointing at its
                                                            // pixLimitManagerUrl with its clientSettings.
                                                            val apiClient = ApiClient(config.pixLimitManagerUrl, config.clientSettings)
                                                            val services = apiClient.serviceCache
                                                            val pixService: PixLimitManagerContract
                                                            if (services.containsKey(PixLimitManagerContract::class.java)) {
                                                                pixService = services[PixLimitManagerContract::class.java] as PixLimitManagerContract
                                                            } else {
                                                                // Retrofit is built only if the client has none and
                                                                // is stored back on it, so later service lookups on
                                                                // this client reuse it.
                                                                var retrofit = apiClient.retrofit
                                                                if (retrofit == null) {
                                                                    retrofit = apiClient.buildRetrofit()
                                                                }
                                                                apiClient.retrofit = retrofit
                                                                // A null from create is turned into
                                                                // NullResponseException, which aborts onCreate after
                                                                // the listeners are wired but before any request is
                                                                // sent.
                                                                pixService = retrofit.create(PixLimitManagerContract::class.java)
                                                                    ?: throw NullResponseException(0)
                                                                // Stored under its interface class, so the next
                                                                // lookup on this cache takes the containsKey branch
                                                                // above.
                                                                services[PixLimitManagerContract::class.java] = pixService
                                                            }

                                                            val callback = LoadConfiaveisListCallback(this)

                                                            // Needs an active session: the !! on refreshToken
                                                            // and on accountData's id throw NullPointerException
                                                            // if either is null. applicationClientId fills both
                                                            // the first and third arguments. enqueue returns at
                                                            // once, and the reply reaches
                                                            // LoadConfiaveisListCallback through
                                                            // ConfiaveisPixCallback later.
                                                            pixService.getTrusteds(
                                                                ApiConfig.current.applicationClientId,
                                                                ApiClient.refreshToken!!,
                                                                ApiConfig.current.applicationClientId,
                                                                ApiClient.sessionId,
                                                                ApiClient.accountData?.id!!
                                                            ).enqueue(ConfiaveisPixCallback(callback, this))
                                                            // Returning here is what skips the missing-view
                                                            // exception below.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null: if rvContas is absent, missingId still holds
        // its id, so the message names package:id/rvContas.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBackPressed() {
        // Back does not finish directly and does not call super; it runs
        // TransitionUtils.animateConstraints on the main layout and card body ids with
        // FinishIfRootAction handed over as the action to run.
        TransitionUtils.animateConstraints(this, R.id.clMainLayout, R.id.clMainCardBody, FinishIfRootAction(this), false)
    }

    /**
     * Both status-bar hooks answer false for this screen.
     */
    override fun useLightStatusBar(): Boolean {
        return false
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    /**
     * Sets the search hint on the binding's ivWhatsapp field, the same field the filter watcher
     * listens to; it needs binding to be assigned.
     */
    class SearchHintAction(
        private val activity: ContasConfiaveisListaActivity
    ) : Function0<Unit> {

        override fun invoke() {
            (activity.binding.ivWhatsapp as EditText).hint =
                activity.getString(R.string.confiaveis_lista_pesquisa_hint)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
