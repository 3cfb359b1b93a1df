/*
 * Runs a three-page password-change wizard in the activity's SwipeLockableViewPager. On each page
 * it wires the back, help, next and OK buttons, and on each page change it recolours the status
 * bar and sets step labels according to passwordType. currentPassword and newPassword live on the
 * adapter, so they persist while pages are created and destroyed. TokenResponseHandler reads them
 * once a token response arrives, builds the request and calls changePassword. PageTwoLambda then
 * moves the pager to the final page, and any failure shows a shared info dialog.
 */
package app.home2

import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import api.DeviceAuthenticator
import api.client.CenterDialogRunnable
import api.client.DeviceUtils
import api.client.encryptPassword
import app.clicks2.ClickDispatcher
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.request.AlterarSenhaRequestModel
import br.com.altelio.contadigital.model.response.TokenResponseModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

/**
 * ViewPager wizard de alteração de senha (3 etapas):
 *   pos 0 = alterar_senha_passo2
 *   pos 1 = alterar_senha_passo3
 *   pos 2 = alterar_senha_passo4 (esconde o teclado)
 *
 * Estado:
 *   - currentPassword / newPassword : estado intermediário que sobrevive à troca de página
 *   - passwordType                  : tipo de senha, comparado com PasswordTypeEnum.TRANSACTION
 */
class AlterarSenhaPagerAdapter(
    val activity: AppCompatActivity,
    val passwordType: Int
) : PagerAdapter() {

    /**
     * Resolved at construction, so the activity's content view must already contain
     * R.id.viewPager; a null result fails when assigned to this non-null type.
     */
    val viewPager: SwipeLockableViewPager = activity.findViewById(R.id.viewPager)
    /**
     * Read only by TokenResponseHandler, so both fields must hold the user's entries before a
     * token response arrives; until then they are empty strings.
     */
    var currentPassword: String = ""
    var newPassword: String = ""

    init {
        // Keeps the neighbouring page inflated, so onPageSelected can still find label views
        // through activity.findViewById; the safe calls below skip any label that is not attached.
        viewPager.setOffscreenPageLimit(1)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        val w0: Window = activity.getWindow()
                        val c0 = activity
                        val colorId = R.color.alterarsenhastatusbackground
                        w0.setStatusBarColor(ContextCompat.getColor(c0, colorId))
                        val tvResId = R.id.tvLabel1
                        val tvLabel1 = c0.findViewById<TextView>(tvResId)
                        val tvLabel2 = c0.findViewById<TextView>(R.id.tvLabel2)
                        val txId = PasswordTypeEnum.TRANSACTION.value
                        // Example: for a transaction password, tvLabel2 shows item_4 and tvLabel1
                        // shows item_transacional; any other passwordType gets item_3 and
                        // item_acesso.
                        if (passwordType == txId) {
                            tvLabel2?.setText(c0.getText(R.string.as_passo_2_item_4))
                            tvLabel1?.setText(R.string.as_passo_2_item_transacional)
                        } else {
                            tvLabel2?.setText(c0.getText(R.string.as_passo_2_item_3))
                            tvLabel1?.setText(R.string.as_passo_2_item_acesso)
                        }
                    }
                    1 -> {
                        val w1: Window = activity.getWindow()
                        val c1 = activity
                        val colorId1 = R.color.alterarsenhastatusbackground
                        w1.setStatusBarColor(ContextCompat.getColor(c1, colorId1))
                        val tvResId1 = R.id.tvLabel12
                        val tvLabel12 = c1.findViewById<TextView>(tvResId1)
                        val txId1 = PasswordTypeEnum.TRANSACTION.value
                        if (passwordType == txId1) {
                            tvLabel12?.setText(c1.getText(R.string.as_passo_2_item_4))
                        } else {
                            tvLabel12?.setText(c1.getText(R.string.as_passo_2_item_3))
                        }
                    }
                    2 -> {
                        val w2: Window = activity.getWindow()
                        val c2 = activity
                        // The last step uses a different status-bar colour from steps 0 and 1 and
                        // also hides the keyboard.
                        val colorId2 = R.color.balloonIndicatorBg
                        w2.setStatusBarColor(ContextCompat.getColor(c2, colorId2))
                        DeviceUtils.hideKeyboard(c2)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)
        // getCount is 3, so only positions 0 to 2 occur; the else branch reuses the first layout.
        val passo: ViewGroup = when (position) {
            0 -> inflater.inflate(R.layout.alterar_senha_passo2, container, false) as ViewGroup
            1 -> inflater.inflate(R.layout.alterar_senha_passo3, container, false) as ViewGroup
            2 -> inflater.inflate(R.layout.alterar_senha_passo4, container, false) as ViewGroup
            else -> inflater.inflate(R.layout.alterar_senha_passo2, container, false) as ViewGroup
        }

        // Every page goes through the same wiring, and the safe calls skip buttons a layout lacks.
        // Modes: 0 goes back or finishes depending on the current page, 1 opens the help screen, 2
        // finishes.
        passo.findViewById<ImageView>(R.id.ivVoltar)
            ?.setOnClickListener(PasswordPagerClickListener(this, 0))
        passo.findViewById<TextView>(R.id.tvComoCriarSenha)
            ?.setOnClickListener(PasswordPagerClickListener(this, 1))
        passo.findViewById<Button>(R.id.btProximo)
            ?.setOnClickListener(ClickDispatcher(this, passo, 11))
        passo.findViewById<Button>(R.id.btOk)
            ?.setOnClickListener(PasswordPagerClickListener(this, 2))

        // The inflated page is both added to the container and returned as the key object, which
        // is what isViewFromObject compares against.
        container.addView(passo as View)
        return passo as Any
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * Only the view is removed; the password fields stay on the adapter, so re-inflated pages do
     * not reset them.
     */
    override fun destroyItem(container: View, position: Int, obj: Any) {
        (container as ViewGroup).removeView(obj as View)
    }

    override fun getCount(): Int = 3

    fun showInfoDialog(messageId: Int) {
        val icon = R.mipmap.ic_aviso_amarelo
        val c = activity
        val title = c.getString(R.string.info_dialog_title)
        val msg = c.getString(messageId)
        val btn = c.getString(R.string.info_dialog_button)
        // Posting to the main looper lets this be called from network callbacks on any thread.
        // EmptyAction is passed so the dialog button has nothing else to do.
        Handler(Looper.getMainLooper())
            .post(CenterDialogRunnable(c, icon, title, msg, btn, false, EmptyAction))
    }

    /** No-op action for the info dialog button. */
    object EmptyAction : Function0<Unit> {
        override fun invoke() {}
    }

    /**
     * Sucesso: cifra senhas, dispara `changePassword`.
     * Null: exibe erro `falha_chamada_dialog_txt1`.
     */
    class TokenResponseHandler(
        private val owner: AlterarSenhaPagerAdapter
    ) : Function1<TokenResponseModel?, Unit> {

        /**
         * A null response shows the generic failure dialog. Otherwise both stored passwords go
         * through encryptPassword with the response's publicKey, and the call carries the token
         * together with PageTwoLambda as the success callback.
         */
        override fun invoke(responseModel: TokenResponseModel?) {
            if (responseModel != null) {
                val encSenha = encryptPassword(owner.newPassword, responseModel.publicKey)
                val encAntiga = encryptPassword(owner.currentPassword, responseModel.publicKey)

                // The old password fills the first slot, and the new-password result fills both
                // the second and third slots.
                val body = AlterarSenhaRequestModel(
                    encAntiga,
                    encSenha,
                    encSenha,
                    responseModel.token
                )

                DeviceAuthenticator(owner.activity)
                    .changePassword(owner.passwordType, body, PageTwoLambda(owner))
            } else {
                owner.showInfoDialog(R.string.falha_chamada_dialog_txt1)
            }
        }
    }

    /** Erro: exibe `falha_chamada_dialog_txt1`. */
    class ErrorMessageHandler(
        private val owner: AlterarSenhaPagerAdapter
    ) : Function1<String, Unit> {

        /**
         * The incoming message is ignored; every error shows the same generic string resource.
         */
        override fun invoke(msg: String) {
            owner.showInfoDialog(R.string.falha_chamada_dialog_txt1)
        }
    }
}
