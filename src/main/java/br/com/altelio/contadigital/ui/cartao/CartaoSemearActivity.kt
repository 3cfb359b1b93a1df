/*
 * Shows the user's card screen and routes to other card screens based on the card's status.
 * onCreate inflates the layout, checks that every child view exists, wraps the views in a binding
 * and attaches click listeners that carry an action index. Each onResume resets the row colours
 * and asks a card repository for cards, passing a handler built on this activity. atualizarView
 * reads modelo to choose which buttons and background to show. bloquearCartao sends a block
 * request through a cached Retrofit service, and setLoading shows the spinner, hides both buttons
 * and then redraws from the model. finish is overridden to clear the task and open the logged-in
 * home screen.
 */
package br.com.altelio.contadigital.ui.cartao

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import app.binding.ActivityPixTrocoBinding
import app.errors.NullResponseException
import app.cartao.CartaoSemearClickListener
import app.cartao.CartaoSemearModelHandler
import app.ui.listeners.WindowInsetsListener
import app.pinentry.CardBaseActivity
import views.ViewLookup
import api.ApiClient
import api.CardRepository
import api.DataCallback
import api.client.ApiConfig
import api.client.DeviceUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.StatusCartaoEnum
import br.com.altelio.contadigital.model.response.CartaoResponseModel
import br.com.altelio.contadigital.service.CartaoContract
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import retrofit2.Retrofit

class CartaoSemearActivity : CardBaseActivity() {
    lateinit var binding: ActivityPixTrocoBinding
    /**
     * Built at construction with this activity as context; its apiClient holds the service cache
     * that bloquearCartao uses, and its context is handed to the request callback.
     */
    val requester = CardRepository(this)
    /**
     * Null until a card is loaded; atualizarView treats null, or a null status, as "no card",
     * while bloquearCartao requires both the model and its id to be set.
     */
    var modelo: CartaoResponseModel? = null
    /** The name the card listeners read modelo by. */
    var cardModel: CartaoResponseModel?
        get() = modelo
        set(value) { modelo = value }

    override fun useTransparentStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root of this layout becomes the content view once it is
        // bound.
        val view = layoutInflater.inflate(R.layout.activity_cartao_semear, null, false)
        // Every required child must be present; otherwise fail with the missing view's resource name
        fun requireChild(id: Int): View = ViewLookup.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each cast throws ClassCastException if the layout declares a different view type under
        // that id.
        val btBloquear = requireChild(R.id.btBloquear) as Button
        val btSolicitarCartao = requireChild(R.id.btSolicitarCartao) as Button
        val cl2Via = requireChild(R.id.cl2Via) as ConstraintLayout
        val clCancelamento = requireChild(R.id.clCancelamento) as ConstraintLayout
        val clContactless = requireChild(R.id.clContactless) as ConstraintLayout
        val root = view as ConstraintLayout
        val clSenha = requireChild(R.id.clSenha) as ConstraintLayout
        // Checked for presence only; not passed to the binding.
        requireChild(R.id.divider20)
        val divider21 = requireChild(R.id.divider21)
        requireChild(R.id.divider22)
        val divider23 = requireChild(R.id.divider23)
        requireChild(R.id.guideline5) as Guideline
        val imageView61 = requireChild(R.id.imageView61) as ImageView
        val imageView72 = requireChild(R.id.imageView72) as ImageView
        val imageView73 = requireChild(R.id.imageView73) as ImageView
        val imageView74 = requireChild(R.id.imageView74) as ImageView
        val imgBackGround = requireChild(R.id.imgBackGround) as ImageView
        val ivVoltar = requireChild(R.id.ivVoltar) as ImageView
        val progressBar = requireChild(R.id.progressBar) as ProgressBar
        val textView145 = requireChild(R.id.textView145) as TextView
        val textView146 = requireChild(R.id.textView146) as TextView
        val textView147 = requireChild(R.id.textView147) as TextView
        val textView148 = requireChild(R.id.textView148) as TextView
        val tvCancelado = requireChild(R.id.tvCancelado) as TextView
        val tvTitulo = requireChild(R.id.tvTitulo) as TextView

        // root fills two argument slots, the binding root and the slot after clContactless; the
        // order must match the binding constructor.
        binding = ActivityPixTrocoBinding(root, btBloquear, btSolicitarCartao, cl2Via,
            clCancelamento, clContactless, root, clSenha,
            divider21, divider23, imageView61, imageView72, imageView73,
            imageView74, imgBackGround, ivVoltar, progressBar, textView145, textView146,
            textView147, textView148, tvCancelado, tvTitulo)
        setContentView(binding.root)

        // The white status bar is paired with the light-status flag so the system icons draw dark
        // and stay visible.
        window.statusBarColor = ContextCompat.getColor(this,R.color.colorWhite)
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // All seven listeners share one type and differ only in the integer passed, 0 to 6 in this
        // order.
        binding.ivVoltar.setOnClickListener(CartaoSemearClickListener(this, 0))
        binding.btBloquear.setOnClickListener(CartaoSemearClickListener(this, 1))
        binding.btSolicitarCartao.setOnClickListener(CartaoSemearClickListener(this, 2))
        binding.cl2Via.setOnClickListener(CartaoSemearClickListener(this, 3))
        binding.clCancelamento.setOnClickListener(CartaoSemearClickListener(this, 4))
        binding.divider21.setOnClickListener(CartaoSemearClickListener(this, 5))
        binding.clContactless.setOnClickListener(CartaoSemearClickListener(this, 6))
        // The insets listener is attached only on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28) {
            binding.root.setOnApplyWindowInsetsListener(WindowInsetsListener(this, 3))
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the text and arrows to grey before each fetch; atualizarView switches them to
        // white only when the card is active.
        aplicarCores(true)
        // A new repository is created here rather than reusing requester.
        CardRepository(this).fetchCards(CartaoSemearModelHandler(this))
    }
    /**
     * Goes through the overridden finish, which leads to the home screen rather than the previous
     * activity.
     */
    override fun onBackPressed() {
        finish()
    }


    override fun bloquearCartao(senha: String, motivo: String, callback: () -> Unit) {
        this.setLoading(true)
        val isRoot = DeviceUtils.rootDetected
        DeviceUtils.hideKeyboard(this)
        // Throws NullPointerException if no card or card id has been loaded.
        val id = modelo!!.id!!
        // On success the block button is hidden, the background changes and the unlock screen
        // opens, then the caller's callback runs and setLoading(false) redraws from modelo.
        val onSuccess: (Any) -> Unit = {
            binding.btBloquear.visibility = View.INVISIBLE
            binding.root.setBackgroundResource(R.mipmap.bg_cartao_2)
            startActivity(Intent(this, DesbloqueioCartaoActivity::class.java))
            callback()
            this.setLoading(false)
        }
        val onError: (Exception) -> Unit = {
            callback()
            this.setLoading(false)
        }
        val apiClient = requester.apiClient
        // Service instances are cached per contract type; Retrofit is built on first use
        val contract: CartaoContract
        // Service instances are keyed by contract class, so the first block request creates the
        // service and later calls reuse it.
        if (apiClient.serviceCache.containsKey(CartaoContract::class.java)) {
            contract = apiClient.serviceCache[CartaoContract::class.java] as CartaoContract
        } else {
            // Reuses the client's Retrofit instance or builds one, storing it back so later
            // contracts share it.
            var retrofit: Retrofit? = apiClient.retrofit
            if (retrofit == null) {
                retrofit = apiClient.buildRetrofit()
            }
            apiClient.retrofit = retrofit
            contract = retrofit!!.create(CartaoContract::class.java) ?: throw NullResponseException(0)
            apiClient.serviceCache[CartaoContract::class.java] = contract
        }
        // Sends the password, the current config's channel, the session id, the account id as text
        // ("null" when accountData is null), the card id and the reason; DataCallback receives
        // both outcome lambdas.
        contract.bloqueio(senha, ApiConfig.current.channel, ApiClient.sessionId, ApiClient.accountData?.id.toString(), id, motivo)
            .enqueue(DataCallback(onSuccess, onError, this.requester.context))
    }
    /**
     * true gives grey text and grey arrows; false gives white text and a different image resource
     * on the same four arrows.
     */
    fun aplicarCores(defaultCores: Boolean) {
        if(defaultCores) {
            binding.textView145.setTextColor(ContextCompat.getColor(this,R.color.black_s_light))
            binding.textView146.setTextColor(ContextCompat.getColor(this,R.color.black_s_light))
            binding.textView147.setTextColor(ContextCompat.getColor(this,R.color.black_s_light))
            binding.textView148.setTextColor(ContextCompat.getColor(this,R.color.black_s_light))

            binding.imageView61.setImageResource(R.mipmap.ic_seta_cinza)
            binding.imageView72.setImageResource(R.mipmap.ic_seta_cinza)
            binding.imageView73.setImageResource(R.mipmap.ic_seta_cinza)
            binding.imageView74.setImageResource(R.mipmap.ic_seta_cinza)
        }else{
            binding.textView145.setTextColor(ContextCompat.getColor(this,R.color.colorWhite))
            binding.textView146.setTextColor(ContextCompat.getColor(this,R.color.colorWhite))
            binding.textView147.setTextColor(ContextCompat.getColor(this,R.color.colorWhite))
            binding.textView148.setTextColor(ContextCompat.getColor(this,R.color.colorWhite))

            binding.imageView61.setImageResource(2131231220)
            binding.imageView72.setImageResource(2131231220)
            binding.imageView73.setImageResource(2131231220)
            binding.imageView74.setImageResource(2131231220)
        }
    }
    fun updateCardStatusView() = atualizarView()

    fun atualizarView() {
        if(modelo != null && modelo?.status != null) {
            // A status that matches none of the branches changes nothing, so after setLoading any
            // buttons it hid stay hidden.
            when(modelo!!.status) {
                StatusCartaoEnum.BLOQUEADO.value -> {
                    binding.clSenha.visibility = View.GONE
                    // For a blocked card: with a registered password go to the unlock screen,
                    // otherwise go to the delivery-status screen; both receive the extras
                    // "id_cart", "status_cart" and "data_req".
                    val intent = if(modelo!!.isSenha_cadastrada) {
                        Intent(this, DesbloqueioCartaoActivity::class.java)
                    } else {
                        Intent(this, StatusEntregaCartaoActivity::class.java)
                    }
                    intent.putExtra("id_cart", modelo!!.id)
                    intent.putExtra("status_cart", modelo!!.status)
                    intent.putExtra("data_req", modelo!!.data_requisicao)
                    startActivity(intent)
                    // finish is the override, so after starting the target screen it also clears
                    // the task and starts the home screen.
                    finish()
                }

                StatusCartaoEnum.CANCELADO.value -> {
                    // Cancelled card: offer a new card request, show the password row and use the
                    // cancelled background.
                    binding.btSolicitarCartao.visibility = View.VISIBLE
                    binding.btBloquear.visibility = View.GONE
                    binding.clSenha.visibility = View.VISIBLE
                    binding.imgBackGround.setImageResource(R.mipmap.bg_cartao_cancel)
                }
                StatusCartaoEnum.ATIVO.value -> {
                    // Active card: white text and arrows, only the block button visible.
                    aplicarCores(false)
                    binding.btBloquear.visibility = View.VISIBLE
                    binding.btSolicitarCartao.visibility = View.GONE
                    binding.clSenha.visibility = View.GONE
                    binding.imgBackGround.setImageResource(R.mipmap.bg_cartao_4)
                }

            }
        }else{
            // No card or no status: offer a card request, with the password row and block button
            // hidden.
            binding.btSolicitarCartao.visibility = View.VISIBLE
            binding.clSenha.visibility = View.GONE
            binding.btBloquear.visibility = View.GONE
            binding.imgBackGround.setImageResource(R.mipmap.bg_cartao)
        }
    }
    /**
     * Always hides both buttons; for example, setLoading(false) on an active card hides the
     * spinner, and atualizarView then makes btBloquear visible again. The flag is also written to
     * ApiClient.loggedIn.
     */
    fun setLoading(loading: Boolean) {
        val user = ApiClient.userId
        ApiClient.loggedIn = loading

        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btBloquear.visibility = View.GONE
        binding.btSolicitarCartao.visibility = View.GONE
        if(!loading)
            atualizarView()
    }

    /**
     * Clears every activity in this task, then starts the logged-in home screen, so every exit
     * path from this screen ends there.
     */
    override fun finish() {
        finishAffinity()
        startActivity(Intent(this, HomeLogadoActivity::class.java))
    }
    companion object {
        const val DEFAULT_CODE = 0
    }
}
