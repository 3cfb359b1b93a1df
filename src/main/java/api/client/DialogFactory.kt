/*
 * Builds and shows the app's pop-ups, either centered Dialog windows or BottomSheetDialog sheets.
 * Each method inflates a layout, fills its image, title, message and buttons from the arguments,
 * wires the buttons to listener classes with a fixed integer, sets cancelability and shows the
 * result. Centered dialogs are then resized to a fraction of the visible screen width, which can
 * only be read once they are shown. postDialog is the one entry point that defers its work to the
 * main thread. The two nested action classes close a dialog and move the user to another activity.
 */
package api.client

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ButtonClickListener
import app.dialog2.SingleInstanceDialog
import app.events.DialogEventClickListener
import app.input.DismissDialogClickListener
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SplashScreenActivity
import br.com.altelio.contadigital.ui.cartao.CartaoContactlessActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.SelecionarTipoSenhaActivity
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesHomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Stateless singleton: every call builds its own dialog and views, so nothing is shared between
 * calls and each dialog lives only as long as the listeners and window that reference it.
 */
object DialogFactory {

    // -------------------------------------------------------------------------
    // Center info dialog posted to the main thread
    // -------------------------------------------------------------------------

    fun postDialog(
        context: AppCompatActivity,
        image: Int?,
        title: String,
        message: String,
        button: String?,
        cancelable: Boolean = true,
        event: (() -> Unit)? = null
    ) {
        // Posting to the main Looper lets callers on any thread ask for a dialog, since Android
        // views must be created on the main thread; the runnable runs later, so the dialog is not
        // yet visible when this method returns.
        Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(context, image, title, message, button, cancelable, event)
        )
    }

    // -------------------------------------------------------------------------
    // SingleInstanceDialog center layout  (center_dialog_emprestimo.xml)
    // -------------------------------------------------------------------------

    fun showCenterDialog(
        context: AppCompatActivity,
        image: Int? = null,
        title: Int?,
        titleText: String? = null,
        message: Int,
        button: Int,
        cancelable: Boolean = true,
        buttonEvent: (() -> Unit)? = null
    ) {
        // The dialog is created before the views are filled so that the same instance can be
        // handed to the button listener below.
        val dialog = SingleInstanceDialog(context, 0)
        val inflater = context.layoutInflater
        // LayoutInflater.inflate with a non-null root attaches the layout to that root and returns
        // the root; with a null root, when the activity has no clContainer, it returns the new
        // layout itself, and that returned view is what setContentView receives later.
        val dialogView = inflater.inflate(
            R.layout.center_dialog_emprestimo,
            context.findViewById(R.id.clContainer)
        )

        with(dialogView) {
            val ivImage = findViewById<ImageView>(R.id.ivImage)
            // A null image hides the ImageView entirely (GONE, so it takes no space) instead of
            // leaving an empty slot.
            if (image != null) {
                ivImage.visibility = VISIBLE
                ivImage.setImageResource(image)
            } else {
                ivImage.visibility = GONE
            }

            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            // A null title resource clears and hides the title; otherwise titleText, when given,
            // is passed as the format argument, e.g. a resource "Hello %1$s" with titleText "X"
            // shows "Hello X".
            if (title == null) {
                tvTitle.text = ""
                tvTitle.visibility = GONE
            } else {
                // getText keeps any styling spans defined in the string resource, while getString
                // with an argument returns formatted plain text.
                tvTitle.text = if (titleText == null) context.getText(title)
                               else context.getString(title, titleText)
            }

            findViewById<TextView>(R.id.tvMessage).apply {
                // ScrollingMovementMethod lets a message longer than the TextView's height be
                // scrolled inside it instead of being cut off.
                movementMethod = ScrollingMovementMethod()
                text = context.getText(message)
            }

            findViewById<Button>(R.id.btButton).apply {
                setText(button)
                // The listener receives the optional callback, the dialog and the integer 0; any
                // null check on buttonEvent happens inside that listener, not here.
                setOnClickListener(MultiCaseClickListener(buttonEvent, dialog, 0))
            }
        }

        // The window background is replaced by a color resource so the default dialog frame does
        // not draw around the inflated layout.
        dialog.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)
        dialog.setCancelable(cancelable)
        dialog.setContentView(dialogView)
        // show() must come before the sizing below: the width is read from the shown window's
        // decor view and applied to the live window.
        dialog.show()

        val displayRectangle = Rect()
        dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
        // Width is 75% of the visible display frame, e.g. a 1080 px wide frame gives (1080 *
        // 0.75).toInt() = 810 px; height wraps the content.
        dialog.window?.setLayout((displayRectangle.width() * 0.75f).toInt(), WRAP_CONTENT)
    }

    // -------------------------------------------------------------------------
    // Plain Dialog center layout  (center_dialog_emprestimo.xml)
    // -------------------------------------------------------------------------

    fun showCenterInfoDialog(
        context: AppCompatActivity,
        image: Int? = null,
        title: String,
        message: String,
        button: String?,
        cancelable: Boolean,
        buttonEvent: (() -> Unit)? = null
    ) {
        // Same layout and flow as showCenterDialog, but with a plain Dialog and ready-made strings
        // instead of resource ids.
        val dialog = Dialog(context)
        val inflater = context.layoutInflater
        val dialogView = inflater.inflate(
            R.layout.center_dialog_emprestimo,
            context.findViewById(R.id.clContainer)
        )

        with(dialogView) {
            val ivImage = findViewById<ImageView>(R.id.ivImage)
            if (image != null) {
                ivImage.visibility = VISIBLE
                ivImage.setImageResource(image)
            } else {
                ivImage.visibility = GONE
            }

            findViewById<TextView>(R.id.tvTitle).apply {
                text = title
                // An empty title hides the view; a non-empty one keeps whatever visibility the
                // layout declares.
                if (title.isEmpty()) visibility = GONE
            }

            findViewById<TextView>(R.id.tvMessage).apply {
                movementMethod = ScrollingMovementMethod()
                // The message is parsed as HTML, so markup such as bold tags or line breaks in the
                // string renders as styling rather than as literal text.
                text = Html.fromHtml(message)
            }

            findViewById<Button>(R.id.btButton).apply {
                // A null button string leaves the button with empty text but still clickable.
                text = button
                // The integer 1 passed here distinguishes this listener instance; callers cannot
                // change it.
                setOnClickListener(DialogEventClickListener(buttonEvent, dialog, 1))
            }
        }

        dialog.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)
        dialog.setCancelable(cancelable)
        dialog.setContentView(dialogView)
        dialog.show()

        val displayRectangle = Rect()
        dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
        dialog.window?.setLayout((displayRectangle.width() * 0.75f).toInt(), WRAP_CONTENT)
    }

    // -------------------------------------------------------------------------
    // PIX notification center dialog  (center_dialog_pix_notification.xml)
    // -------------------------------------------------------------------------

    fun showPixNotificationDialog(
        context: AppCompatActivity,
        image: Int?,
        title: Spanned?,
        message: Spanned?,
        button: String?,
        buttonEvent: (() -> Unit)? = null
    ) {
        val dialog = Dialog(context)
        val inflater = context.layoutInflater
        val dialogView = inflater.inflate(
            R.layout.center_dialog_pix_notification,
            context.findViewById(R.id.clContainer)
        )

        with(dialogView) {
            // Unlike the other center dialogs, a null image leaves the ImageView with the layout's
            // own visibility instead of forcing it to GONE.
            image?.let {
                findViewById<ImageView>(R.id.ivImage).apply {
                    setImageResource(image)
                    visibility = VISIBLE
                }
            }

            // The safe call tolerates a layout without tvTitle; a null title hides the view, a
            // non-null one shows its spans.
            findViewById<TextView>(R.id.tvTitle)?.apply {
                if (title != null) {
                    text = title
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }

            findViewById<TextView>(R.id.tvMessage).apply {
                movementMethod = ScrollingMovementMethod()
                // message is a Spanned, so styling built by the caller is kept; a null message
                // shows an empty text.
                text = message
            }

            findViewById<Button>(R.id.btButton).apply {
                text = button
                setOnClickListener(DialogEventClickListener(buttonEvent, dialog, 3))
            }
        }

        dialog.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)
        // Never cancelable: back press and touches outside do not close it, so the button listener
        // is the only way out offered here.
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.show()

        val displayRectangle = Rect()
        dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
        // Sizing is the same 75% of visible width as the other center dialogs, applied after
        // show().
        dialog.window?.setLayout((displayRectangle.width() * 0.75f).toInt(), WRAP_CONTENT)
    }

    // -------------------------------------------------------------------------
    // PIX meus limites info sheet  (pix_meus_limites_home_info.xml)
    // -------------------------------------------------------------------------

    fun showPixLimitsInfoDialog(
        activity: PixMeusLimitesHomeActivity,
        title: CharSequence,
        message: CharSequence,
        event_ok: () -> Unit
    ) {
        // Bottom sheets use a shared theme and need no manual sizing, unlike the centered dialogs.
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
        val sheetView = activity.layoutInflater.inflate(
            R.layout.pix_meus_limites_home_info,
            activity.findViewById(R.id.clContainer)
        )

        // Safe calls here and on ivFechar mean a layout lacking either view still shows, just
        // without that control.
        sheetView.findViewById<Button>(R.id.btButton)
            ?.setOnClickListener(BottomSheetClickListener(event_ok, bottomSheetDialog, 5))

        // Empty title or message leaves the text defined in the layout in place instead of
        // blanking it.
        if (title.isNotEmpty()) {
            sheetView.findViewById<TextView>(R.id.tvTitle).text = title
        }
        if (message.isNotEmpty()) {
            sheetView.findViewById<TextView>(R.id.tvMessage).text = message
        }

        sheetView.findViewById<ImageView>(R.id.ivFechar)
            ?.setOnClickListener(DismissDialogClickListener(bottomSheetDialog, 18))

        bottomSheetDialog.setContentView(sheetView)
        // The sheet keeps the default cancelable state, so the user can also dismiss it by swiping
        // or pressing back.
        bottomSheetDialog.show()
    }

    // -------------------------------------------------------------------------
    // PIX home notification sheet  (dialog_pix_notificacao.xml)
    // -------------------------------------------------------------------------

    fun showPixNotificationSheet(
        activity: BrinoRoActivity,
        image: Int?,
        title: Spanned?,
        message: Spanned?,
        button: String?,
        btEvenInside: (() -> Unit)? = null,
        button2: String?,
        btEvent: (() -> Unit)? = null
    ) {
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
        val sheetView = activity.layoutInflater.inflate(
            R.layout.dialog_pix_notificacao,
            activity.findViewById(R.id.clContainer)
        )

        val ivImage = sheetView.findViewById<ImageView>(R.id.ivImage)
        val tvTitle = sheetView.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = sheetView.findViewById<TextView>(R.id.tvMessage)
        // The local names are crossed with the view ids: btOption1 holds the btOption2 view and
        // btOption2 holds the btOption1 view, so button and btEvenInside go to the view with id
        // btOption1.
        val btOption1 = sheetView.findViewById<Button>(R.id.btOption2)
        val btOption2 = sheetView.findViewById<Button>(R.id.btOption1)

        if (image != null) {
            ivImage.visibility = VISIBLE
            ivImage.setImageResource(image)
        } else {
            ivImage.visibility = GONE
        }

        // Null title or message simply show as empty text; unlike the image, neither view is
        // hidden.
        tvTitle.text = title
        tvMessage.text = message
        btOption2.text = button
        // Both buttons pass true as the second argument together with the same sheet, differing
        // only in callback and the integers 6 and 7.
        btOption2.setOnClickListener(ButtonClickListener(btEvenInside, true, bottomSheetDialog, 6))
        btOption1.text = button2
        btOption1.setOnClickListener(ButtonClickListener(btEvent, true, bottomSheetDialog, 7))

        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

    // -------------------------------------------------------------------------
    // PIX key confirmation / rejection sheet  (dialog_pix_chave.xml)
    // -------------------------------------------------------------------------

    fun showPixKeyDialog(
        context: AppCompatActivity,
        title: String?,
        message: String,
        option1Event: () -> Unit,
        event2: (() -> Unit)? = null
    ) {
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomDialogWithOptionsTheme)
        val sheetView = context.layoutInflater.inflate(
            R.layout.dialog_pix_chave,
            context.findViewById(R.id.clContainer)
        )

        val ivImage = sheetView.findViewById<ImageView>(R.id.ivImage)
        val tvTitle = sheetView.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = sheetView.findViewById<TextView>(R.id.tvMessage)
        val btOption2 = sheetView.findViewById<Button>(R.id.btOption2)
        val btOption1 = sheetView.findViewById<Button>(R.id.btOption1)
        val tvTexto2 = sheetView.findViewById<TextView>(R.id.tvTexto2)

        // The image is always the yellow warning mipmap regardless of arguments.
        ivImage.visibility = VISIBLE
        ivImage.setImageResource(R.mipmap.ic_aviso_amarelo)
        tvTitle.text = title
        tvMessage.text = message
        // The two labels are fixed in the code: btOption1 reads "Não" and runs option1Event,
        // btOption2 reads "Sim" and runs the optional event2.
        btOption1.text = "Não"
        btOption1.setOnClickListener(ButtonClickListener(option1Event, true, bottomSheetDialog, 9))
        btOption2.text = "Sim"
        btOption2.setOnClickListener(ButtonClickListener(event2, true, bottomSheetDialog, 10))
        // tvTexto2 is cleared and hidden, so only title, message and the two buttons are visible.
        tvTexto2.text = ""

        if ("".isEmpty()) tvTexto2.visibility = GONE

        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

    // -------------------------------------------------------------------------
    // Password forgot / change picker  (dialog_senha_troca_esqueci.xml)
    // -------------------------------------------------------------------------

    fun showPasswordForgotDialog(
        activity: SelecionarTipoSenhaActivity,
        title: String?,
        message: String?,
        code: Int,
        event_esqueci: () -> Unit,
        event_alterar: (() -> Unit)? = null
    ) {
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
        val sheetView = activity.layoutInflater.inflate(
            R.layout.dialog_senha_troca_esqueci,
            activity.findViewById(R.id.clContainer)
        )

        // Non-null lookup: the close icon must exist in this layout or this line throws.
        sheetView.findViewById<ImageView>(R.id.ivFecharSenhaEsqueciTrocar)
            .setOnClickListener(DismissDialogClickListener(bottomSheetDialog, 12))

        sheetView.findViewById<TextView>(R.id.tvTitleSenhaEsqueciTrocar).text = title
        // Only the message lookup uses a safe call, so a missing message view is tolerated but a
        // missing title view is not.
        sheetView.findViewById<TextView>(R.id.tvMsgFecharSenhaEsqueciTrocar)?.text = message

        val btEsqueciSenha = sheetView.findViewById<Button>(R.id.btEsqueciSenha)
        val btAlterarSenha = sheetView.findViewById<Button>(R.id.btAlterarSenha)

        // code selects the button set: with 2, both standard buttons are hidden and only
        // btAlterarSenha_2 is shown, wired to event_alterar; any other value, e.g. 1, keeps both
        // standard buttons, wired to event_esqueci and event_alterar, and event_esqueci goes
        // unused when code is 2.
        if (code == 2) {
            btEsqueciSenha?.visibility = GONE
            btAlterarSenha?.visibility = GONE
            sheetView.findViewById<Button>(R.id.btAlterarSenha_2)?.apply {
                visibility = VISIBLE
                setOnClickListener(BottomSheetClickListener(event_alterar, bottomSheetDialog, 0))
            }
        } else {
            btEsqueciSenha?.setOnClickListener(
                BottomSheetClickListener(event_esqueci, bottomSheetDialog, 1)
            )
            btAlterarSenha?.setOnClickListener(
                BottomSheetClickListener(event_alterar, bottomSheetDialog, 2)
            )
        }

        // Not cancelable, so the user must pick an action or tap the close icon.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

    // -------------------------------------------------------------------------
    // PIX cobrar center dialog  (center_dialog_pix_cobrar.xml)
    // -------------------------------------------------------------------------

    fun showPixCobrarDialog(activity: BaseActivity2) {
        val dialog = Dialog(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(
            R.layout.center_dialog_pix_cobrar,
            activity.findViewById(R.id.clContainer)
        )

        with(dialogView) {
            // The only wiring is the button; the layout supplies all text and images, so this
            // method takes no content arguments.
            findViewById<Button>(R.id.btButton).setOnClickListener(
                ActionClickListener(dialog, 29)
            )
        }

        dialog.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)
        // Cancelable, so back press or an outside touch also closes it without going through the
        // button listener.
        dialog.setCancelable(true)
        dialog.setContentView(dialogView)
        dialog.show()

        val displayRectangle = Rect()
        dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
        dialog.window?.setLayout((displayRectangle.width() * 0.75f).toInt(), WRAP_CONTENT)
    }

    // -------------------------------------------------------------------------
    // Generic bottom sheet with two option buttons  (bottom_dialog_with_options.xml)
    // -------------------------------------------------------------------------

    fun showBottomOptionsDialog(
        context: AppCompatActivity,
        title: String?,
        message: String?,
        option1Text: String?,
        event_cancel: () -> Unit,
        option2Text: String?,
        option2DismissesSelf: Boolean,
        event_ok: () -> Unit,
        cancelable: Boolean
    ) {
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomDialogWithOptionsTheme)
        val sheetView = context.layoutInflater.inflate(
            R.layout.bottom_dialog_with_options,
            context.findViewById(R.id.clContainer)
        )

        with(sheetView) {
            // Image is fixed to the warning mipmap; title and message may be null and then show
            // empty.
            findViewById<ImageView>(R.id.ivImage).setImageResource(R.mipmap.ic_aviso_amarelo)
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvMessage).text = message

            // Option 1 always passes true as the second listener argument.
            findViewById<Button>(R.id.btOption1).apply {
                text = option1Text
                setOnClickListener(
                    ButtonClickListener(
                        event_cancel,
                        true,
                        bottomSheetDialog,
                        4
                    )
                )
            }

            // Option 2 passes option2DismissesSelf where option 1 passes true, so callers control
            // only the second button's behaviour through that flag.
            findViewById<Button>(R.id.btOption2).apply {
                text = option2Text
                setOnClickListener(
                    ButtonClickListener(
                        event_ok,
                        option2DismissesSelf,
                        bottomSheetDialog,
                        5
                    )
                )
            }
        }

        // cancelable decides whether back press and swipe-down can close the sheet without either
        // button being pressed.
        bottomSheetDialog.setCancelable(cancelable)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

    /** Two-button sheet where option 2 dismisses itself. */
    fun showBottomOptionsWithDefaults(
        activity: BaseActivity,
        title: String?,
        message: String,
        option1Text: String?,
        option1Event: () -> Unit,
        option2Text: String?,
        option2Event: () -> Unit
    ) {
        // Delegates with option2DismissesSelf fixed to true and cancelable fixed to false, so the
        // sheet can only be left through one of its two buttons; message is non-null here.
        showBottomOptionsDialog(
            context = activity,
            title = title,
            message = message,
            option1Text = option1Text,
            event_cancel = option1Event,
            option2Text = option2Text,
            option2DismissesSelf = true,
            event_ok = option2Event,
            cancelable = false
        )
    }

    /** Single-button primary-style bottom sheet. */
    fun showBottomPrimaryDialog(
        activity: CartaoContactlessActivity,
        title: String?,
        message: String?,
        button: String?,
        event_ok: () -> Unit
    ) {
        // Uses bottom_dialog_primary_button, whose single button has id btOption rather than
        // btButton.
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
        val sheetView = activity.layoutInflater.inflate(
            R.layout.bottom_dialog_primary_button,
            activity.findViewById(R.id.clContainer)
        )

        with(sheetView) {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvMessage).text = message
            findViewById<Button>(R.id.btOption).apply {
                text = button
                // The one button passes true and the sheet to its listener, and the sheet is not
                // cancelable, so this button is the only way out.
                setOnClickListener(ButtonClickListener(event_ok, true, bottomSheetDialog, 8))
            }
        }

        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

    // -------------------------------------------------------------------------
    // PIX key-type picker sheet  (pix_chave_opcao.xml)
    // -------------------------------------------------------------------------

    fun showPixKeyOptionsDialog(context: BaseActivity) {
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomDialogWithOptionsTheme)
        val sheetView = context.layoutInflater.inflate(
            R.layout.pix_chave_opcao,
            context.findViewById(R.id.clContainer)
        )

        // Each option view gets its own listener sharing the activity and sheet, told apart only
        // by index 0 to 3 in the order CPF, phone, email, random key.
        sheetView.findViewById<View>(R.id.tvOpcCpf)
            .setOnClickListener(OptionsDialogClickListener(context, bottomSheetDialog, 0))
        sheetView.findViewById<View>(R.id.tvOpcCelular)
            .setOnClickListener(OptionsDialogClickListener(context, bottomSheetDialog, 1))
        sheetView.findViewById<View>(R.id.tvOpcEmail)
            .setOnClickListener(OptionsDialogClickListener(context, bottomSheetDialog, 2))
        sheetView.findViewById<View>(R.id.tvOpcAle)
            .setOnClickListener(OptionsDialogClickListener(context, bottomSheetDialog, 3))
        // The close icon is the only control that does not take the activity, only the sheet.
        sheetView.findViewById<ImageView>(R.id.ivFechar)
            .setOnClickListener(DismissDialogClickListener(bottomSheetDialog, 9))

        // Not cancelable: the sheet closes only through one of the options or the close icon.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

    // -------------------------------------------------------------------------
    // Not-authorized center dialog  (center_dialog.xml)
    // -------------------------------------------------------------------------

    fun showNotAuthorizedDialog(context: AppCompatActivity) {
        val dialog = Dialog(context)
        val inflater = context.layoutInflater
        val dialogView = inflater.inflate(
            R.layout.center_dialog,
            context.findViewById(R.id.clContainer)
        )

        with(dialogView) {
            findViewById<ImageView>(R.id.ivImage).setImageResource(R.mipmap.ic_aviso_amarelo)
            // Title, message and button text all come from string resources, so this dialog takes
            // no content arguments.
            findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.info_dialog_title)
            findViewById<TextView>(R.id.tvMessage).text = context.getString(R.string.mensagem_nao_autorizado)
            findViewById<Button>(R.id.btButton).apply {
                text = context.getString(R.string.info_dialog_button)
                // This listener gets the activity itself rather than a callback, together with the
                // dialog and the integer 1.
                setOnClickListener(MultiCaseClickListener(context, dialog, 1))
            }
        }

        dialog.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.show()

        val displayRectangle = Rect()
        dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
        // Width here is 70% of the visible frame, e.g. 1080 px gives 756 px, and the height is
        // kept from the window's current layout attributes rather than set to WRAP_CONTENT.
        dialog.window?.setLayout(
            (displayRectangle.width() * 0.7f).toInt(),
            dialog.window!!.attributes.height
        )
    }

    // -------------------------------------------------------------------------
    // Callbacks that dismiss a dialog and start another activity
    // -------------------------------------------------------------------------

    class DismissAndOpenAction(
        private val dialog: Dialog,
        private val context: AppCompatActivity,
        private val target: Intent
    ) : (() -> Unit) {
        /**
         * Implementing the function type lets an instance be passed wherever a () -> Unit callback
         * is expected, such as the buttonEvent parameters above.
         */
        override fun invoke() {
            // The dialog is dismissed before the activity finishes so its window is not still
            // attached to an activity that is going away.
            dialog.dismiss()
            context.startActivity(target)
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so back navigation cannot return to them once target is open.
            context.finishAffinity()
        }
    }

    class RestartSplashAction(
        private val dialog: Dialog,
        private val context: AppCompatActivity
    ) : (Exception) -> Unit {
        /**
         * The exception is accepted only to fit the (Exception) -> Unit shape and is never read;
         * every failure ends the same way, restarting at SplashScreenActivity with the current
         * stack closed.
         */
        override fun invoke(e: Exception) {
            dialog.dismiss()
            context.startActivity(Intent(context, SplashScreenActivity::class.java))
            context.finishAffinity()
        }
    }
}
