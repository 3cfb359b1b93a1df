/*
 * Drives a three-page ViewPager inside AlterarSenhaCartaoActivity and gathers the input from all
 * pages into one shared AlterarSenhaCartaoRequestModel. Page 0 fills its option buttons from
 * DeviceAuthenticator.fetchMap and passes its field to ClickDispatcher. TokenConfirmListener,
 * given a token response, encrypts that field with the response's public key, fills the request
 * and advances. Page 1 sends the new password and its confirmation to ClickHandler, and page 2
 * ends the flow. setProgressVisible ties the spinner to the global ApiClient.loggedIn flag that
 * the click listeners check.
 */
package app.card.flow

import androidx.viewpager.widget.ViewPager
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiClient
import api.DeviceAuthenticator
import api.client.DeviceUtils
import api.client.encryptPassword
import app.clicks2.ClickDispatcher
import app.coroutine.ViewPagerUtils
import app.pinentry.ClickHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.AlterarSenhaCartaoRequestModel
import br.com.altelio.contadigital.model.response.TokenResponseModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import br.com.altelio.contadigital.ui.cartao.AlterarSenhaCartaoActivity
import br.com.altelio.contadigital.ui.cartao.CartaoSemearActivity
import com.google.android.material.textfield.TextInputEditText
import androidx.viewpager.widget.PagerAdapter
import util.DisplayUtils

class CardPasswordPagerAdapter(activity: AlterarSenhaCartaoActivity) : PagerAdapter() {

    val activity: AlterarSenhaCartaoActivity
    val viewPager: SwipeLockableViewPager
    /**
     * Created once as AlterarSenhaCartaoRequestModel(false, true) and shared by every page.
     * TokenConfirmListener writes senhaValidacao, mapId and token into it.
     */
    val request: AlterarSenhaCartaoRequestModel
    /**
     * Captured once at construction, so each page either restores these flags or adds to them, and
     * LIGHT_STATUS_BAR never builds up on top of a previous value.
     */
    private val defaultSystemUiVisibility: Int
    /**
     * Stays 0 until a fetchMap result arrives, and is later copied into request.mapId.
     */
    private var remainingAttempts: Int = 0

    init {
        this.activity = activity
        viewPager = activity.findViewById(R.id.viewPager)
        defaultSystemUiVisibility = activity.window.decorView.systemUiVisibility
        request = AlterarSenhaCartaoRequestModel(false, true)

        // Keeps one page on each side alive, so instantiateItem can run for a neighbour before
        // that page is shown.
        viewPager.setOffscreenPageLimit(1)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 2 gets back the original flags. Pages 0 and 1 add
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status bar icons.
            override fun onPageSelected(position: Int) {
                if (position == 2) {
                    activity.window.decorView.systemUiVisibility = defaultSystemUiVisibility
                } else {
                    activity.window.decorView.systemUiVisibility = defaultSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        })
    }

    /**
     * instantiateItem returns the page view itself as its key, so comparing the view with the key
     * is enough.
     */
    override fun isViewFromObject(p0: View, p1: Any) = p0 == p1

    /**
     * The count is fixed at three. goToNextPage and onPageSelected also hard-code page 2 as the
     * last page.
     */
    override fun getCount() = 3

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewGroup).removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val c = activity
        // With getCount() at 3, positions above 2 are not requested, but they would fall back to
        // cartao_senha_4digitos.
        val view: ViewGroup = when (position) {
            0 -> LayoutInflater.from(c).inflate(R.layout.cartao_senha_transacional, container, false) as ViewGroup
            1 -> LayoutInflater.from(c).inflate(R.layout.cartao_senha_nova, container, false) as ViewGroup
            2 -> LayoutInflater.from(c).inflate(R.layout.alterar_senha_passo4, container, false) as ViewGroup
            else -> LayoutInflater.from(c).inflate(R.layout.cartao_senha_4digitos, container, false) as ViewGroup
        }


        // displayCutout needs API 28. Below that, the back button keeps its inflated margin.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Keep the back button below the status bar or the display cutout
            view.findViewById<ImageView>(R.id.ivVoltar)?.apply {
                val params = (layoutParams as ConstraintLayout.LayoutParams)


                // Without a cutout, the top system window inset is used; with one, its
                // safeInsetTop. Either way dpToPx(10) is added, so an inset of 84 plus a
                // dpToPx(10) of 30 gives a margin of 114.
                if (c.window.decorView.rootWindowInsets.displayCutout == null) {
                    params.topMargin = c.window.decorView.rootWindowInsets.systemWindowInsetTop + DisplayUtils.dpToPx(10)
                } else {
                    params.topMargin = (c.window.decorView.rootWindowInsets.displayCutout?.safeInsetTop ?: 0) + DisplayUtils.dpToPx(10)
                }

                // Assigning layoutParams again makes the view lay itself out with the new margin.
                layoutParams = params
            }
        }

        when (position) {
            0 -> {
                // Page 0 is the starting page, so it applies the light status bar itself when it
                // is inflated.
                c.window.decorView.systemUiVisibility = defaultSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                val pass = view.findViewById<AppCompatEditText>(R.id.etSenha)

                // The confirm button passes the password field and this adapter to ClickDispatcher
                // with 1.
                view.findViewById<Button>(R.id.btConfirmar)?.setOnClickListener(ClickDispatcher(pass, this, 1))

                val bt1 = view.findViewById<Button>(R.id.btOpcao1)
                val bt2 = view.findViewById<Button>(R.id.btOpcao2)
                val bt3 = view.findViewById<Button>(R.id.btOpcao3)
                val bt4 = view.findViewById<Button>(R.id.btOpcao4)
                val bt5 = view.findViewById<Button>(R.id.btOpcao5)
                val bt6 = view.findViewById<AppCompatImageView>(R.id.btOpcao6)

                // Fills five option buttons asynchronously. map.list needs at least five rows of
                // two entries, or indexing throws. On failure the buttons keep their layout text
                // and a failure message is shown to the user.
                DeviceAuthenticator(c).fetchMap({ map ->
                    if (map != null) {
                        // map.index is kept for TokenConfirmListener, which sends it as
                        // request.mapId.
                        remainingAttempts = map.index

                        // Row n of map.list and the separator " ou " are passed to setJoinedText
                        // for button n+1.
                        bt1?.apply { ViewPagerUtils.setJoinedText(map.list[0][0], " ou ", map.list[0][1], this) }
                        bt2?.apply { ViewPagerUtils.setJoinedText(map.list[1][0], " ou ", map.list[1][1], this) }
                        bt3?.apply { ViewPagerUtils.setJoinedText(map.list[2][0], " ou ", map.list[2][1], this) }
                        bt4?.apply { ViewPagerUtils.setJoinedText(map.list[3][0], " ou ", map.list[3][1], this) }
                        bt5?.apply { ViewPagerUtils.setJoinedText(map.list[4][0], " ou ", map.list[4][1], this) }
                    }
                }, { Toast.makeText(c, c.getString(R.string.falha_chamada_dialog_txt1), Toast.LENGTH_LONG).show() })

                // Indexes 0–4 match the map.list row shown on each button. The image button bt6
                // gets index 5, which has no row.
                bt1?.setOnClickListener(RetryableScreen(pass, 0))
                bt2?.setOnClickListener(RetryableScreen(pass, 1))
                bt3?.setOnClickListener(RetryableScreen(pass, 2))
                bt4?.setOnClickListener(RetryableScreen(pass, 3))
                bt5?.setOnClickListener(RetryableScreen(pass, 4))
                bt6?.setOnClickListener(RetryableScreen(pass, 5))

            }
            1 -> {
                val senha = view.findViewById<TextInputEditText>(R.id.etSenha)
                val confirmarSenha = view.findViewById<TextInputEditText>(R.id.etSenhaConfirmacao)

                // Opens StoriesSenhaCartaoActivity through CardPasswordClickListener type 0.
                view.findViewById<TextView>(R.id.tvComoCriarSenha)?.setOnClickListener(CardPasswordClickListener(this, 0))

                view.findViewById<Button>(R.id.btConfirmar)?.setOnClickListener(ClickHandler(senha, confirmarSenha, this, 1))
            }
            2 -> {
                val btOk = view.findViewById<Button>(R.id.btOk)
                // The last page's OK button finishes the activity rather than calling
                // goToNextPage.
                btOk?.setOnClickListener(CardPasswordClickListener(this, 1))
            }
        }

        // On every page, ivVoltar steps back one page, or leaves the activity from page 0.
        view.findViewById<ImageView>(R.id.ivVoltar)?.setOnClickListener(CardPasswordClickListener(this, 2))

        // The view is attached here because the pager expects instantiateItem to add the view it
        // returns to the container.
        container.addView(view)

        return view
    }

    fun setProgressVisible(progressVisible: Boolean) {
        // The flag mirrors the spinner, so the click listeners ignore taps while a request is in
        // progress.
        ApiClient.loggedIn = progressVisible
        activity.findViewById<ProgressBar>(R.id.progressBar)?.apply {
            visibility = if (progressVisible) View.VISIBLE else View.GONE
        }
    }

    fun goToNextPage() {
        DeviceUtils.hideKeyboard(activity)

        // From page 0 or 1 the pager shifts forward. From page 2, 2 + 1 = 3 is not below 3, so the
        // flow leaves for CartaoSemearActivity.
        if (viewPager.currentItem + 1 < 3) {
            ViewPagerUtils.shiftPage(viewPager, 1)
        } else {
            var session = activity

            session.startActivity(Intent(session, CartaoSemearActivity::class.java))
            // finishAffinity closes this activity and the ones beneath it in the task that share
            // its affinity, so back does not return into the flow.
            session.finishAffinity()
        }
    }

    /**
     * Success handler for a token request. It reads the page 0 field, encrypts it with
     * response.publicKey, stores it with token and mapId in the shared request, then advances. A
     * null response does nothing, so the pager stays on its page.
     */
    class TokenConfirmListener(private val text: AppCompatEditText?, private val owner: CardPasswordPagerAdapter) : Function1<TokenResponseModel?, Unit> {

        override fun invoke(response: TokenResponseModel?) {
            val pass = text?.text.toString()

            if (response != null) {
                val p = encryptPassword(pass, response.publicKey)

                owner.request.senhaValidacao = p

                owner.request.apply {
                    enableTransactionalValidation()

                    mapId = owner.remainingAttempts
                    token = response.token
                }

                owner.goToNextPage()
            }
        }
    }

    /**
     * Discards the error message it receives.
     */
    object IgnoreArgumentListener : Function1<String, Unit> {
        override fun invoke(p1: String) {}
    }

    /**
     * Drops the message, the same as IgnoreArgumentListener.
     */
    object NoopMessageListener : Function1<String, Unit> {
        override fun invoke(message: String) {}
    }

}
