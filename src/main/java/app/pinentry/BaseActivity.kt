/*
 * Gives each screen a transparent status bar, a shared pause flag, a bound header and a
 * DialogBridge for server responses and loading. onCreate must run first: it sets
 * keyActivityClass, which onPause, onResume and onDestroy write into activityVisibility. It also
 * applies the window flags and creates legacyBridge. setContentView(View?) then records mainLayout
 * and binds the tagged header. On API 25 and below it also pads the layout by the status bar
 * height. DialogBridge maps CDCallbackResponseEnum values to dialogs and posts the warning and
 * error ones to the main looper.
 */
package app.pinentry

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import api.client.CenterDialogRunnable
import api.client.DialogFactory
import app.binding.StepBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.CDCallbackResponseEnum
import br.com.altelio.contadigital.ui.AtendimentoActivity
import ui.dialog.LoadingDialog

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Assigned only by setContentView(View?): a later call whose view carries the header tag
     * rebinds it, and one without the tag keeps the earlier binding.
     */
    lateinit var itensCabecalhoModeloNovoBinding: StepBinding
    /**
     * True for every subclass except AtendimentoActivity and its own subclasses, since the is
     * check matches those too; BaseFavoritosActivity overrides both checks to false.
     */
    protected open fun useTransparentStatusBar(): Boolean = this !is AtendimentoActivity
    protected open fun useLightStatusBar(): Boolean = this !is AtendimentoActivity
    // Switches some screens set for their menu, help, drawer, swipe and window transitions; nothing
    // here reads them.
    protected open fun showsMenu(): Boolean = true
    protected open fun showsHelp(): Boolean = true
    protected open fun useDefaultEnterTransition(): Boolean = true
    protected open fun useDefaultExitTransition(): Boolean = true
    protected open val isDrawerEnabled: Boolean = true
    protected open val isSwipeEnabled: Boolean = true
    /**
     * The runtime subclass as Class.toString renders it, e.g. "class
     * br.com.altelio.contadigital.ui.AtendimentoActivity", so all instances of one class share one
     * entry; the lifecycle methods below need onCreate to have set it.
     */
    lateinit var keyActivityClass: String
    lateinit var legacyBridge: DialogBridge
    /**
     * Null until setContentView(View?), and stays null when that view is neither a
     * ConstraintLayout nor holds an android.R.id.content child.
     */
    var mainLayout: ConstraintLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        keyActivityClass = this@BaseActivity::class.java.toString()

        // Registra a tela no mapa de visibilidade; fica true enquanto
        // a activity estiver pausada
        activityVisibility[keyActivityClass] = false

        if (useTransparentStatusBar()) {
            window.run {
                // The bar-background flag is needed for statusBarColor to take effect, and the
                // translucent flag is cleared because it would tint the bar instead.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = Color.TRANSPARENT

                // Lets content draw under the status bar; the stable flag keeps insets unchanged
                // as system bars show or hide.
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                // On API 25 and below the window also drops layout limits, and setContentView
                // compensates with a top padding of the status bar height.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }

                // ORed into the current flags so the layout flags set above survive; the light
                // flag asks for dark status bar icons.
                if (useLightStatusBar()) {
                    decorView.systemUiVisibility = (
                            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                }
            }
        }

        // lateinit, so any use of legacyBridge before this point throws.
        legacyBridge = DialogBridge(this)
    }

    /**
     * The shared header bound in setContentView; throws while the screen's view has no tagged header.
     */
    fun headerBinding(): StepBinding = itensCabecalhoModeloNovoBinding

    override fun onDestroy() {
        // A activity deixou de existir, marca a tela como não pausada
        activityVisibility[keyActivityClass] = false
        super.onDestroy()
    }

    /**
     * Final, so every screen closes on the up arrow; super still runs and its result is returned
     * for home too.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // A activity foi pausada, a tela está em segundo plano
        activityVisibility[keyActivityClass] = true
        super.onPause()
    }

    override fun onResume() {
        // Back in the foreground: the entry is true only between onPause and the next onResume or
        // onDestroy.
        activityVisibility[keyActivityClass] = false
        super.onResume()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Uses the given view when it is a ConstraintLayout, otherwise looks for
        // android.R.id.content inside it.
        mainLayout = view as? ConstraintLayout ?: view?.findViewById(android.R.id.content)
        // The safe call skips setDisplayHomeAsUpEnabled when no support action bar is left after
        // clearing the toolbar.
        setSupportActionBar(null)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        view?.findViewWithTag<View>("activity_itens_cabecalho_modelo_novo")?.let { headerView ->
            itensCabecalhoModeloNovoBinding = StepBinding.bindHeader(headerView)
        }

        // Pads by the system status_bar_height dimension; getIdentifier returns 0 when it is
        // missing, giving padding 0. Left, right and bottom padding are reset to 0 as well.
        if (useTransparentStatusBar() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            mainLayout?.let { layout ->
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                val heightStatusBar = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
                layout.setPadding(0, heightStatusBar, 0, 0)
            }
        }
    }

    /**
     * Holds the activity used for every dialog it shows plus at most one loading dialog; each
     * BaseActivity creates its own in onCreate.
     */
    class DialogBridge(val context: AppCompatActivity) {
        var loadingDialog: LoadingDialog? = null

        /**
         * Warning falls back to the generic failure text when message is null. BadPassword puts
         * RetryConnectionAction on the first button and OpenForgotPasswordAction on the second.
         * ServiceFailure and NoInternet differ only in message text. Any other value shows
         * nothing.
         */
        fun handleResponse(type: CDCallbackResponseEnum, message: String?) {
            when (type) {
                CDCallbackResponseEnum.Warning -> {
                    // Posting lets callers on any thread use this; the dialog appears on a later
                    // loop pass even when called on the main thread.
                    Handler(Looper.getMainLooper()).post(
                        CenterDialogRunnable(
                            context, R.mipmap.ic_aviso_amarelo,
                            context.getString(R.string.sc_alert_title),
                            message ?: context.getString(R.string.falha_chamada_dialog_txt1),
                            context.getString(R.string.info_dialog_button),
                            cancelable = false,
                            null
                        ))
                }
                CDCallbackResponseEnum.Unauthorized -> DialogFactory.showNotAuthorizedDialog(context)
                CDCallbackResponseEnum.BadPassword -> {
                    DialogFactory.showBottomOptionsDialog(
                        context,
                        context.getString(R.string.dialog_senha_mov_bloqueada_titulo),
                        context.getString(R.string.dialog_senha_mov_bloqueada_mensagem),
                        context.getString(R.string.dialog_usuario_botao_1),
                        RetryConnectionAction(this),
                        context.getString(R.string.dialog_usuario_botao_2),
                        true,
                        OpenForgotPasswordAction(this),
                        true
                    )
                }
                CDCallbackResponseEnum.ServiceFailure -> showErrorDialog(this, R.string.falha_chamada_dialog_txt1)
                CDCallbackResponseEnum.NoInternet -> showErrorDialog(this, R.string.falha_chamada_dialog_txt2)
                else -> {}
            }
        }

        /**
         * Showing creates a LoadingDialog unless one is already up. Hiding dismisses it, whether
         * it has been drawn yet or not.
         */
        fun setLoadingVisible(visible: Boolean) {
            if (visible) {
                // A second show while one dialog is up does nothing.
                if (loadingDialog != null) return
                loadingDialog = LoadingDialog()
                loadingDialog?.show(context.supportFragmentManager, "")
            } else {
                loadingDialog?.let { dialog ->
                    dialog.dismissAllowingStateLoss()
                    // Cleared so the next show builds a fresh dialog.
                    loadingDialog = null
                }
            }
        }

        companion object {
            /**
             * Same non-cancelable centred dialog as the Warning case, with the failure title and
             * button, messageId's text and no callback.
             */
            fun showErrorDialog(dialogBridge: DialogBridge, messageId: Int) {
                Handler(Looper.getMainLooper()).post(
                    CenterDialogRunnable(
                        dialogBridge.context, R.mipmap.ic_aviso_amarelo,
                        dialogBridge.context.getString(R.string.falha_chamada_dialog_title),
                        dialogBridge.context.getString(messageId),
                        dialogBridge.context.getString(R.string.falha_chamada_dialog_button),
                        cancelable = false,
                        null
                    ))
            }

            /**
             * With text, the callback is FinishOrRunCallback with no inner callback, so invoking
             * it finishes the activity. Without text, the dialog is built from resource ids with
             * the generic failure message and FinishOrRunAltCallback, which also finishes.
             */
            fun showInfoDialog(dialogBridge: DialogBridge, text: String? = null) {
                if (text != null)
                    DialogFactory.showCenterInfoDialog(
                        dialogBridge.context, R.mipmap.ic_aviso_amarelo,
                        dialogBridge.context.getString(R.string.info_dialog_title),
                        text,
                        dialogBridge.context.getString(R.string.info_dialog_button),
                        cancelable = false,
                        FinishOrRunCallback(null, dialogBridge)
                    )
                else
                    DialogFactory.showCenterDialog(
                        dialogBridge.context, R.mipmap.ic_aviso_amarelo,
                        R.string.info_dialog_title, null,
                        R.string.falha_chamada_dialog_txt1,
                        R.string.info_dialog_button,
                        cancelable = false,
                        FinishOrRunAltCallback(null, dialogBridge)
                    )
            }
        }
    }

    companion object {
        /**
         * Process-wide and keyed by keyActivityClass, with true meaning paused; destroy resets an
         * entry to false but never removes it.
         */
        val activityVisibility = mutableMapOf<String, Boolean>()
    }
}
