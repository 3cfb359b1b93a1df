/*
 * Drives a three-page ViewPager flow: page 0 takes a password and labels five option buttons from
 * a map fetched asynchronously, page 1 takes a password and its confirmation, and page 2 ends with
 * an OK button. Click handlers and the nested callbacks receive this adapter and call back into
 * it: TokenCallback fills the shared request and calls goNext, which slides forward or, past the
 * last page, starts the next activity and closes this one. serverCode is written when the map
 * arrives and read by TokenCallback, so the map fetch has to succeed first for request.mapId to
 * carry its index.
 */
package app.card.flow

import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import android.content.res.Resources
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
import api.DeviceAuthenticator
import api.UserSettings
import api.client.DeviceUtils
import api.client.encryptPassword
import app.clicks2.ClickDispatcher
import app.coroutine.ViewPagerUtils
import app.pinentry.ClickHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.AlterarSenhaCartaoRequestModel
import br.com.altelio.contadigital.model.response.MapResponseModel
import br.com.altelio.contadigital.model.response.TokenResponseModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import br.com.altelio.contadigital.ui.cartao.CartaoSemearActivity
import br.com.altelio.contadigital.ui.cartao.EsqueciSenhaCartaoActivity
import com.google.android.material.textfield.TextInputEditText

class ForgotPasswordPagerAdapter(
    val activity: EsqueciSenhaCartaoActivity
) : PagerAdapter() {

    /**
     * Resolved once at construction, so the activity's layout must already be set when this
     * adapter is created, or the init block below has no pager to configure.
     */
    val viewPager = activity.findViewById<SwipeLockableViewPager>(R.id.viewPager)
    /**
     * Snapshot of the decor view flags at construction; every status-bar change below is computed
     * from this base rather than from the current flags, so a flag added for one page does not
     * carry over to another.
     */
    val defaultUiVisibility = activity.window.decorView.systemUiVisibility
    /**
     * Map index from the last successful fetchMap on page 0; it stays 0 until that response
     * arrives, and TokenCallback copies it into request.mapId.
     */
    var serverCode: Int = 0

    /**
     * One request object for the whole flow, filled in place by TokenCallback before the pager
     * advances.
     */
    val request = AlterarSenhaCartaoRequestModel(true, false)

    init {
        with(viewPager) {
            // Keeps one page on each side of the current one alive, so the neighbouring page is
            // already inflated when the user moves.
            setOffscreenPageLimit(1)

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Page 2 gets the base flags back, which clears the light-status-bar flag; pages 0
                // and 1 add it.
                override fun onPageSelected(position: Int) {
                    with(activity.window.decorView) {
                        if(position == 2) {
                            systemUiVisibility = defaultUiVisibility
                        }
                        else {
                            systemUiVisibility = defaultUiVisibility or
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                }

            })
        }
    }

    override fun destroyItem(container: View, position: Int, item: Any) {
        // The cast throws if the container is not a ViewGroup; the item is the page view itself,
        // as returned by instantiateItem.
        container as ViewGroup
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)
        var v: View? = null
        when(position) {
            0 -> {
                v = inflater.inflate(R.layout.cartao_senha_transacional, container, false) as ViewGroup

                // Set here as well as in onPageSelected, so the first page has the flag as soon as
                // it is built.
                activity.window.decorView.systemUiVisibility = defaultUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                val etSenha = v.findViewById<AppCompatEditText>(R.id.etSenha)

                val btConfirmar = v.findViewById<Button>(R.id.btConfirmar)
                // Confirm hands the field, this adapter and the code 2 (position 0 + 2) to
                // ClickDispatcher.
                btConfirmar?.setOnClickListener(ClickDispatcher(etSenha, this, position + 2))

                val btOpcao_1 = v.findViewById<Button>(R.id.btOpcao1)
                val btOpcao_2 = v.findViewById<Button>(R.id.btOpcao2)
                val btOpcao_3 = v.findViewById<Button>(R.id.btOpcao3)
                val btOpcao_4 = v.findViewById<Button>(R.id.btOpcao4)
                val btOpcao_5 = v.findViewById<Button>(R.id.btOpcao5)
                val btOpcaoMais = v.findViewById<AppCompatImageView>(R.id.btOpcao6)

                // Writes list[index][0] and list[index][1] joined by " ou " onto the button; for
                // index 2 it reads list[2][0] and list[2][1], so the response needs at least five
                // rows of at least two entries each.
                fun setOptionButtonLabel(response: MapResponseModel, button: Button, index: Int) {
                    ViewPagerUtils.setOptionLabel(response.list[index][0], " ou ",
                        response.list[index][1], button)
                }

                // Labels are filled in asynchronously, after this view has been returned. On
                // failure the labels stay unset, serverCode is unchanged and a failure message is
                // shown to the user.
                DeviceAuthenticator(activity).fetchMap({ response ->
                    if (response != null) {
                        serverCode = response.index

                        // A button missing from the layout is skipped; the buttons that are found
                        // take rows 0 to 4 in order, and the sixth option gets no label.
                        with(btOpcao_1) {
                            this?.let { setOptionButtonLabel(response, it, 0) }
                        }
                        with(btOpcao_2) {
                            this?.let { setOptionButtonLabel(response, it, 1) }
                        }
                        with(btOpcao_3) {
                            this?.let { setOptionButtonLabel(response, it, 2) }
                        }
                        with(btOpcao_4) {
                            this?.let { setOptionButtonLabel(response, it, 3) }
                        }
                        with(btOpcao_5) {
                            this?.let { setOptionButtonLabel(response, it, 4) }
                        }
                    }
                    Unit
                }, { Toast.makeText(activity, activity.getString(R.string.falha_chamada_dialog_txt1), Toast.LENGTH_LONG).show() })

                // Each option passes the field and a distinct code: 6 to 10 for the five labeled
                // buttons and 11 for the extra one, since position is 0 here.
                btOpcao_1?.setOnClickListener(RetryableScreen(etSenha, position + 6))
                btOpcao_2?.setOnClickListener(RetryableScreen(etSenha, position + 7))
                btOpcao_3?.setOnClickListener(RetryableScreen(etSenha, position + 8))
                btOpcao_4?.setOnClickListener(RetryableScreen(etSenha, position + 9))
                btOpcao_5?.setOnClickListener(RetryableScreen(etSenha, position + 10))
                btOpcaoMais?.setOnClickListener(RetryableScreen(etSenha, position + 11))

            }

            1 -> {
                v = inflater.inflate(R.layout.cartao_senha_nova, container, false) as ViewGroup

                val tilSenha =  v.findViewById<TextInputEditText>(R.id.etSenha)
                val tilSenhaConfirmacao = v.findViewById<TextInputEditText>(R.id.etSenhaConfirmacao)
                val tvComoCriarSenha = v.findViewById<TextView>(R.id.tvComoCriarSenha)
                // Index 0 makes this link open the stories activity.
                tvComoCriarSenha?.setOnClickListener(PagerClickListener(this, 0))

                val btConfirmar = v.findViewById<Button>(R.id.btConfirmar)
                // ClickHandler gets both password fields, this adapter and the code 3 (position 1
                // + 2).
                btConfirmar?.setOnClickListener(ClickHandler(tilSenha, tilSenhaConfirmacao,
                    this, position + 2))


            }
            2 -> {
                v =   inflater.inflate(R.layout.alterar_senha_passo4, container, false) as ViewGroup

                val btOk = v.findViewById<Button>(R.id.btOk)
                // Index 1 makes OK finish the activity.
                btOk?.setOnClickListener(PagerClickListener(this, 1))

            }
            else -> {
                v = inflater.inflate(R.layout.solicitar_cartao_solicitar, container, false) as ViewGroup
            }

        }

        // Display cutout insets exist only from API 28, so older devices keep the margin from the
        // layout.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            v?.findViewById<ImageView>(R.id.ivVoltar)?.let { ivVoltar ->
                with(ivVoltar) {
                    with(layoutParams as ConstraintLayout.LayoutParams) params@{
                        with(activity.window.decorView.rootWindowInsets.displayCutout) {
                            // Top margin is the cutout's safe inset, or the system window top
                            // inset when there is no cutout, plus 10 dp in pixels from the system
                            // density; e.g. a safe inset of 80 at density 2.75 gives 80 + 27 =
                            // 107.
                            this@params.topMargin =
                                (if (this == null) activity.window.decorView.rootWindowInsets.systemWindowInsetTop
                                else this.safeInsetTop) + (10 * Resources.getSystem().displayMetrics.density).toInt()
                        }

                        // Reassigning layoutParams makes the view pick up the changed margin.
                        layoutParams = this@params
                    }
                }
            }
        }

        //Evento de clique para ir para o passo anterior do fluxo ou voltar à tela anterior, de acordo com posição atual do ViewPager
        val ivVoltar = v?.findViewById<ImageView>(R.id.ivVoltar)
        // Index 2 selects the listener's back branch, which also hides the keyboard first.
        ivVoltar?.setOnClickListener(PagerClickListener(this, 2))

        container.addView(v)

        // The view itself is the page key that isViewFromObject and destroyItem rely on.
        return v!!
    }

    override fun getCount(): Int {
        // Fixed at three pages; goNext compares against this to decide when the flow ends.
        return 3
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Shows or hides the activity's progress bar and writes the same flag to
     * UserSettings.isLoggedIn; a missing progress bar is skipped.
     */
    fun showProgress(s: Boolean) {
        UserSettings.isLoggedIn = s
        with(activity.findViewById<ProgressBar>(R.id.progressBar)) { this?.visibility = if(s) View.VISIBLE else View.GONE }
    }

    /**
     * No-op handler that ignores the message it receives.
     */
    object DefaultMessageCallback : (String) -> Unit {

        override fun invoke(message: String) {

        }

    }

    object DefaultStringCallback : (String) -> Unit {

        override fun invoke(message: String) {

        }

    }

    /**
     * Turns a token response into the shared request and advances the pager.
     */
    class TokenCallback(
        private val text: AppCompatEditText?,
        private val adapter: ForgotPasswordPagerAdapter
    ) : (TokenResponseModel?) -> Unit {

        override fun invoke(model: TokenResponseModel?) {
            val senha = text?.text.toString()

            // A null model leaves the request untouched and the pager where it is; otherwise the
            // password is encrypted with the response's public key, mapId comes from serverCode,
            // and goNext runs only after every field is set.
            model?.run response@{ adapter.request.run {
                senhaValidacao = encryptPassword(senha, this@response.publicKey)
                enableTransactionalValidation()
                mapId = adapter.serverCode
                token = this@response.token
                adapter.goNext()
            } }

        }
    }

    fun goNext() {
        // Hides the keyboard, then slides forward while a next page exists; e.g. on page 1, 1 + 1
        // = 2 < 3 slides, while on page 2, 3 < 3 fails and the flow ends.
        DeviceUtils.hideKeyboard(activity)

        with(viewPager) {
            if((currentItem + 1) < this@ForgotPasswordPagerAdapter.getCount()) {
                ViewPagerUtils.slide(this, 1)
            }
            else {
                // finishAffinity closes this activity and those below it with the same affinity,
                // so back does not return into the flow.
                val intent = Intent(activity, CartaoSemearActivity::class.java)

                with(activity) {
                    startActivity(intent)
                    finishAffinity()
                }
            }
        }
    }

}
