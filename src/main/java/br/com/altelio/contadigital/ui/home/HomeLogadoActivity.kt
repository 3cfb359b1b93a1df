/*
 * Builds the logged-in home screen. It inflates the layout and assembles its binding by hand, then
 * attaches a numbered click listener to each shortcut. Each resume refreshes the user's initials,
 * profile photo, notification bell and credit-confirmation state. Each resume also starts a timer
 * that advances the carousel every four seconds, and the timer is cancelled on pause or when a
 * page settles after the first time. Contract status comes from the loader through success and
 * failure callbacks, and a pending contract highlights the credit button and opens a dialog. The
 * nested action classes toggle the balance display and open the menu.
 */
package br.com.altelio.contadigital.ui.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.mainthread.RetailContractBridge
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import api.AccountApiClient
import api.ApiClient
import api.NotificationsRepository
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel
import br.com.altelio.contadigital.feature_via_retail.view.util.enums.RetailContractStatusEnum
import br.com.altelio.contadigital.model.Notificacao
import app.home2.CarouselAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import api.client.ApiConfig
import databinding.ActivityHomeLogadoBinding
import java.util.Timer
import java.util.TimerTask
import app.home.listeners.DialogClickListener
import app.home.listeners.HomeLogadoClickListener
import app.retail.RetailContractRepository

class HomeLogadoActivity : BaseActivity() {

    /**
     * Built by hand in onCreate and read by the nested action classes through the activity
     * reference, so it must be set before any listener fires.
     */
    lateinit var binding: ActivityHomeLogadoBinding

    /**
     * Null until onCreate assigns a RetailContractRepository, which is why onResume calls it
     * through a safe call.
     */
    private var loader: RetailContractBridge? = null
    /**
     * Keeps the last non-empty contract list from checkStatus; an empty result leaves the previous
     * list in place.
     */
    var creditContracts: ArrayList<RetailContractModel>? = null

    /**
     * A new instance is made on each onResume, because a cancelled java.util.Timer cannot schedule
     * again.
     */
    lateinit var mTimer: Timer
    /**
     * Makes the first settled-page callback after each resume leave the timer running; any later
     * settled callback cancels it until the next resume.
     */
    private var firstRun = true

    override fun useTransparentStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val l = layoutInflater.inflate(R.layout.activity_home_logado, null, false)
        val diCarrossel = l.requireView<DotsIndicator>(R.id.diCarrossel)
        val root = l as ConstraintLayout
        // Lookups whose result is discarded only check that the view exists, so a layout without
        // it throws here instead of later.
        l.requireView<Guideline>(R.id.guideline_1)
        l.requireView<Guideline>(R.id.guideline_2)
        l.requireView<View>(R.id.ivBackground)
        l.requireView<ImageView>(R.id.ivBanner)
        l.requireView<View>(R.id.iv_barra_amarela)
        val ivCartao = l.requireView<ImageView>(R.id.ivCartao)
        val ivCobranca = l.requireView<ImageView>(R.id.ivCobranca)
        val ivContratos = l.requireView<ImageView>(R.id.ivContratos)
        val ivCreditConfirmation = l.requireView<ImageView>(R.id.ivCreditConfirmation)
        val ivEmprestimo = l.requireView<ImageView>(R.id.ivEmprestimo)
        val ivExtrato = l.requireView<ImageView>(R.id.ivExtrato)
        l.requireView<ImageView>(R.id.ivIconeEmprestimo)
        val ivImageProfile = l.requireView<ImageView>(R.id.ivImageProfile)
        l.requireView<ImageView>(R.id.ivMarginTop)
        val ivNotificacao = l.requireView<ImageView>(R.id.ivNotificacao)
        val ivPagamentos = l.requireView<ImageView>(R.id.ivPagamentos)
        val ivPix = l.requireView<ImageView>(R.id.ivPix)
        val ivRecargas = l.requireView<ImageView>(R.id.ivRecargas)
        val ivSyd = l.requireView<ImageView>(R.id.ivSyd)
        val ivTransferencias = l.requireView<ImageView>(R.id.ivTransferencias)
        val pbLoading = l.requireView<ProgressBar>(R.id.pbLoading)
        l.requireView<TextView>(R.id.textView14)
        l.requireView<TextView>(R.id.tvCartao)
        l.requireView<TextView>(R.id.tvCobranca)
        l.requireView<TextView>(R.id.tvContratos)
        val tvCreditConfirmation = l.requireView<TextView>(R.id.tvCreditConfirmation)
        l.requireView<TextView>(R.id.tvExtrato)
        val tvInitials = l.requireView<TextView>(R.id.tvInitials)
        l.requireView<TextView>(R.id.tvPagamentos)
        l.requireView<TextView>(R.id.tvPix)
        l.requireView<TextView>(R.id.tvRecargas)
        l.requireView<TextView>(R.id.tvSaldoConta)
        l.requireView<TextView>(R.id.tvSaldoContaMoeda)
        val tvSaldoContaValue = l.requireView<TextView>(R.id.tvSaldoContaValue)
        l.requireView<TextView>(R.id.tvSyd)
        l.requireView<TextView>(R.id.tvTransferencias)
        val vpCarrossel = l.requireView<ViewPager2>(R.id.vpCarrossel)
        // Arguments are positional and must follow the binding constructor's parameter order; two
        // views of the same type in swapped places would still compile.
        binding = ActivityHomeLogadoBinding(
            root, diCarrossel, ivCartao, ivCobranca, ivContratos, ivCreditConfirmation,
            ivEmprestimo, ivExtrato, ivImageProfile, ivNotificacao, ivPagamentos, ivPix,
            ivRecargas, ivSyd, ivTransferencias, pbLoading, tvCreditConfirmation, tvInitials,
            tvSaldoContaValue, vpCarrossel
        )
        setContentView(root)

        val config = ApiConfig.current
        // The contract client takes its base URL and accept header from whatever ApiConfig holds
        // at creation time.
        loader = RetailContractRepository(this, ApiClient(config.baseUrl, config.accept))

        // The number selects the action each listener performs
        binding.ivPix.setOnClickListener(HomeLogadoClickListener(this, 3))
        binding.ivPagamentos.setOnClickListener(HomeLogadoClickListener(this, 6))
        binding.ivCartao.setOnClickListener(HomeLogadoClickListener(this, 7))
        binding.ivTransferencias.setOnClickListener(HomeLogadoClickListener(this, 8))
        binding.ivContratos.setOnClickListener(HomeLogadoClickListener(this, 9))
        binding.ivRecargas.setOnClickListener(HomeLogadoClickListener(this, 10))
        binding.ivCobranca.setOnClickListener(HomeLogadoClickListener(this, 11))
        binding.ivExtrato.setOnClickListener(HomeLogadoClickListener(this, 12))
        binding.ivSyd.setOnClickListener(HomeLogadoClickListener(this, 13))
        binding.ivEmprestimo.setOnClickListener(HomeLogadoClickListener(this, 14))
        binding.ivNotificacao.setOnClickListener(HomeLogadoClickListener(this, 4))
        binding.ivCreditConfirmation.setOnClickListener(HomeLogadoClickListener(this, 5))
        binding.tvSaldoContaValue.setOnClickListener(HomeLogadoClickListener(this, 0))
        binding.vpCarrossel?.let { vp ->
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Matches only when the pager rests exactly on its current page (offset 0).
                    // For example, a swipe that lands on page 2 reports position 2 with offset 0,
                    // and that cancels the auto-advance.
                    if (position == binding.vpCarrossel.currentItem && positionOffset == 0f) {
                        if (!firstRun) {
                            mTimer.cancel()
                            mTimer.purge()
                        }
                        firstRun = false
                    }
                }
            })

            // The dots indicator is attached after the adapter is set, so it has pages to mirror.
            val carouselAdapter = CarouselAdapter(this)
            vp.adapter = carouselAdapter
            binding.diCarrossel.setViewPager2(vp)
        }
        // The photo and the initials badge share one spot but get different action codes, 1 and 2.
        binding.ivImageProfile.setOnClickListener(HomeLogadoClickListener(this, 1))
        binding.tvInitials.setOnClickListener(HomeLogadoClickListener(this, 2))
    }

    /**
     * Leaving the home screen with back clears the API session before the activity finishes.
     */
    override fun onBackPressed() {
        ApiClient.clearSession()
        super.onBackPressed()
    }

    /**
     * Stops the auto-advance while the screen is hidden; purge drops the cancelled task from the
     * timer's queue.
     */
    override fun onPause() {
        super.onPause()
        mTimer.cancel()
        mTimer.purge()
    }

    override fun onResume() {
        super.onResume()
        val accountDataForActiveUser = ApiClient.accountDataForActiveUser
        // The trimmed name is split on single spaces, and a null name yields listOf(""). "Ana
        // Maria Souza" gives "AS", "Ana" gives "AA" because first and last are the same word, and
        // a null name gives "".
        val firstNameWithLastName = accountDataForActiveUser?.name.let {
            it?.trim()?.split(" ")
        } ?: listOf("")
        val newInitials = firstNameWithLastName.first()
            .take(1) + firstNameWithLastName.last().take(1)
        binding.tvInitials.text = newInitials

        // fileContent holds Base64 image data, which is decoded and loaded center-cropped. The
        // image view is made visible only when content exists; otherwise its visibility is left as
        // it was.
        val fileContent = accountDataForActiveUser?.fileContent
        fileContent?.let {
            val imageBytes = Base64.decode(fileContent, Base64.DEFAULT)
            binding.ivImageProfile.visibility = View.VISIBLE

            Glide.with(this)
                .load(imageBytes)
                .apply(
                    RequestOptions()
                        .centerCrop()
                )
                .into(binding.ivImageProfile)
        }

        if (binding.vpCarrossel != null) {
            firstRun = true
            // Timer tasks run on a background thread, so each tick is posted through this handler
            // to the thread running onResume, which is where pager changes can be made.
            val handler = Handler()

            val runnable = Runnable {
                // Advances only while the pager is activated, wrapping from the last page to the
                // first. With 3 pages, page 2 goes to 0 and page 1 goes to 2. The post-increment
                // passes the already incremented value.
                if (binding.vpCarrossel.isActivated) {
                    var position: Int
                    position = binding.vpCarrossel.currentItem
                    if (position == binding.vpCarrossel.adapter!!.itemCount - 1) {
                        position = ZERO_INDEX
                        binding.vpCarrossel.setCurrentItem(ZERO_INDEX, true)
                    } else {
                        position = position.inc()
                        binding.vpCarrossel.setCurrentItem(position++, true)
                    }
                }
            }

            mTimer = Timer()
            // The first tick fires after 4000 ms, then every 4000 ms until cancelled.
            mTimer.schedule(object : TimerTask() {
                override fun run() {
                    handler.post(runnable)
                }
            }, 4000, 4000)
        }

        // Counts notifications not yet read. The active bell shows only when at least one is
        // unread and the activity is not finishing or destroyed; every other case, including an
        // empty list, shows the inactive bell. Failures are ignored.
        NotificationsRepository(this@HomeLogadoActivity).fetchNotifications({ lista: List<Notificacao> ->
            var unread = 0
            for (i in lista.indices) {
                if (!lista[i].isReadNotification) {
                    unread++
                }
            }
            if (!isDestroyed && !isFinishing && unread > 0) {
                binding.ivNotificacao.setImageResource(R.mipmap.ic_sino_ativo)
            } else {
                binding.ivNotificacao.setImageResource(R.mipmap.ic_sino_inativo)
            }
        }, {}, false)

        // Defers the contract check until the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            loader?.checkStatus({ result: Any? ->
                @Suppress("UNCHECKED_CAST")
                val creditContracts = result as ArrayList<RetailContractModel>
                // A contract counts as pending when its raw status maps to PENDENT through
                // findClosestMatch; one such contract is enough.
                val hasPendent = creditContracts.size > 0 && creditContracts.any {
                    RetailContractStatusEnum.findClosestMatch(it.status) == RetailContractStatusEnum.PENDENT
                }
                updateCreditConfirmation(hasPendent)
                if (creditContracts.size > 0) {
                    this@HomeLogadoActivity.creditContracts = creditContracts
                }
            }, {
                // A failed check shows the inactive credit button and opens no dialog.
                updateCreditConfirmation(false)
            }, false)
        }
    }

    // Finds a required child view, failing with the missing id's resource name
    private fun <T : View> View.requireView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * true means loading: the spinner shows and the balance cannot be tapped again. false hides
     * the spinner while keeping its space (INVISIBLE) and makes the balance tappable again.
     */
    fun updateBalanceVisibility(value: Boolean) {
        val visibility = when (value) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        binding.pbLoading.visibility = visibility
        binding.tvSaldoContaValue.isClickable = !value;
    }

    /**
     * Switches the credit button between a highlighted and a plain style. When available is true
     * it also opens a dialog, so the dialog appears on every resume that finds a pending contract.
     * mutate() keeps the style change from reaching other users of the same drawable resource.
     */
    private fun updateCreditConfirmation(available: Boolean) {
        val deepBackground: GradientDrawable

        if (available) {
            deepBackground =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.shadow_centered_blue
                )!!.mutate() as GradientDrawable
            binding.ivCreditConfirmation.background = deepBackground
            binding.ivCreditConfirmation.setImageResource(R.mipmap.credit_confirm_on)
            binding.tvCreditConfirmation.setTextColor(resources.getColor(R.color.colorWhite, null))
            val dialog = Dialog(this)
            val view = layoutInflater.inflate(R.layout.dialog_center_border, null, false)
            val btContinue = view.requireView<AppCompatButton>(R.id.btnContinue)
            val layout = view as ConstraintLayout
            view.requireView<Guideline>(R.id.guideline)
            view.requireView<AppCompatImageView>(R.id.ivDialogCenter)
            val ivTrailingClose = view.requireView<AppCompatImageView>(R.id.ivTrailingClose)
            view.requireView<AppCompatTextView>(R.id.tvBodyMessage)
            // The two constructor overloads take the same arguments in reverse order; the order
            // picks which listener variant the close icon and the continue button each get.
            var dialogClickListener = DialogClickListener(this, dialog)
            ivTrailingClose.setOnClickListener(dialogClickListener)
            dialogClickListener = DialogClickListener(dialog, this)
            btContinue.setOnClickListener(dialogClickListener)
            dialog.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)
            // The dialog cannot be dismissed by back press or an outside tap.
            dialog.setCancelable(false)
            dialog.setContentView(layout)
            dialog.show()
            // After show, the window width is set to 80% of the visible display frame, for example
            // 1080 px becomes 864 px, and the height wraps its content.
            val displayRectangle = Rect()
            dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
            dialog.window?.setLayout(
                (displayRectangle.width() * 0.8f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        } else {
            deepBackground =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.shadow_centered
                )!!.mutate() as GradientDrawable
            binding.ivCreditConfirmation.background = deepBackground
            binding.ivCreditConfirmation.setImageResource(R.mipmap.credit_confirm_off)
            binding.tvCreditConfirmation.setTextColor(
                resources.getColor(
                    R.color.homeLogadoTextMenu, null
                )
            )
        }
    }

    /**
     * If the balance shows the hidden placeholder, the text is cleared, the loading state turns on
     * and a balance fetch starts. Otherwise the eye icon is set at the end and the placeholder
     * text is restored. The check compares the displayed text with the localized string.
     */
    class ToggleBalanceAction(private val activity: HomeLogadoActivity) : (() -> Unit) {
        override fun invoke() {
            if (activity.binding.tvSaldoContaValue.text.toString() == activity.getString(R.string.home_saldo_escondido)){
                activity.binding.tvSaldoContaValue.text = ""
                activity.updateBalanceVisibility(true)
                AccountApiClient(activity).fetchAccountBalance(RetryableScreen(activity), OtpClickListener(activity))
            } else {
                val newImage = activity.getDrawable(R.mipmap.ic_eye)
                activity.binding.tvSaldoContaValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, newImage, null)
                activity.binding.tvSaldoContaValue.text = activity.getString(R.string.home_saldo_escondido)
            }
        }
    }

    /**
     * Does exactly what OpenMenuClickAction does: starts MenuActivity.
     */
    class OpenMenuTapAction(private val activity: HomeLogadoActivity): (() -> Unit) {
        override fun invoke() {
            activity.startActivity(Intent(activity, MenuActivity::class.java))
        }
    }

    class OpenMenuClickAction(private val activity: HomeLogadoActivity) : (() -> Unit) {
        override fun invoke() {
            activity.startActivity(Intent(activity, MenuActivity::class.java))
        }
    }

    companion object {
        /**
         * First carousel page, used as the wrap-around target after the last page.
         */
        val ZERO_INDEX = 0
    }
}
