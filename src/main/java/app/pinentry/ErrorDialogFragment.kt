/*
 * Turns the outcome of service callbacks into dialogs on the host activity, and gives subclasses a
 * loading indicator and a button-enabling helper. handleCallbackResponse picks a dialog for each
 * result type. Some cases go to DialogFactory, and others go to showWarningDialog or
 * showErrorDialog. Those two read their strings from the host activity right away, then post a
 * CenterDialogRunnable to the main looper. Every method casts or calls requireActivity(), so the
 * fragment must be attached, and most need the host to be an AppCompatActivity. The only state is
 * progressDialog, which is shared by successive showProgress calls.
 */
package app.pinentry

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.CDCallbackResponseEnum
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity
import ui.dialog.LoadingDialog
import api.client.AccountHelper
import api.client.CenterDialogRunnable
import api.client.DialogFactory

/**
 * Este fragmento estende Fragment com o intuito de exibir mensagens de alerta
 * e erros de webservice na activity onde está.
 */
open class ErrorDialogFragment : Fragment() {

    /**
     * Result types not listed here fall into the empty else and show nothing. msg is read only in
     * the Warning case.
     */
    fun handleCallbackResponse(type: CDCallbackResponseEnum, msg: String?) {
        when (type) {
            CDCallbackResponseEnum.Unauthorized -> {
                DialogFactory.showNotAuthorizedDialog(requireActivity() as AppCompatActivity)
            }
            CDCallbackResponseEnum.Warning -> {
                showWarningDialog(msg.toString(), false, null)
            }
            CDCallbackResponseEnum.BadPassword -> {
                val act = requireActivity() as AppCompatActivity
                val titulo: String = act.getString(R.string.dialog_senha_mov_bloqueada_titulo)
                val msg2: String = act.getString(R.string.dialog_senha_mov_bloqueada_mensagem)
                val leftButtonText: String = act.getString(R.string.dialog_usuario_botao_1)
                val rightButtonText: String = act.getString(R.string.dialog_usuario_botao_2)
                // The left button opens chat through AccountHelper. The right button starts
                // EsqueciSenhaQuestionario1Activity.
                DialogFactory.showBottomOptionsDialog(act,
                    titulo,
                    msg2,
                    leftButtonText,
                    { AccountHelper(act).openChat() },
                    rightButtonText,
                    true,
                    {
                        val intent = Intent(act, EsqueciSenhaQuestionario1Activity::class.java)
                        // The started activity receives PasswordTypeEnum.TRANSACTION.value under
                        // the "SenhaTipo" key.
                        intent.putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
                        act.startActivity(intent)
                    }, true)
            }
            CDCallbackResponseEnum.ServiceFailure -> {
                // ServiceFailure and NoInternet show the same dialog and differ only in the
                // message resource.
                showErrorDialog(R.string.falha_chamada_dialog_txt1)
            }
            CDCallbackResponseEnum.NoInternet -> {
                showErrorDialog(R.string.falha_chamada_dialog_txt2)
            }
            else -> { }
        }
    }

    /**
     * The title and button strings are resolved now, on the calling thread. The dialog only
     * appears once the main looper runs the posted runnable, so this method returns before
     * anything is shown.
     */
    fun showWarningDialog(
        message: String,
        error: Boolean = false,
        confirmBlock: (() -> Unit)? = null
    ) {
        val activity = requireActivity() as AppCompatActivity
        val iconResId = R.mipmap.ic_aviso_amarelo
        val title = activity.getString(R.string.sc_alert_title)
        val buttonText: String = activity.getString(R.string.info_dialog_button)
        android.os.Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(
                activity,
                iconResId,
                title,
                message,
                buttonText,
                error,
                confirmBlock
            )
        )
    }

    /**
     * A null or empty title leaves the current text alone. tvTitulo is looked up in the activity's
     * views, not the fragment's, and nothing happens if the activity has no such view.
     */
    fun setTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            val tvTitulo: TextView? = requireActivity().findViewById(R.id.tvTitulo)
            tvTitulo?.text = title
        }
    }

    /**
     * Works like showWarningDialog, but takes the message as a string resource id and uses the
     * call-failure title and button strings.
     */
    fun showErrorDialog(
        messageId: Int,
        error: Boolean = false,
        confirmBlock: (() -> Unit)? = null
    ) {
        val activity = requireActivity() as AppCompatActivity
        val iconResId = R.mipmap.ic_aviso_amarelo
        val title: String = activity.getString(R.string.falha_chamada_dialog_title)
        val message = activity.getString(messageId)
        val buttonText = activity.getString(R.string.falha_chamada_dialog_button)
        android.os.Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(
                activity,
                iconResId,
                title,
                message,
                buttonText,
                error,
                confirmBlock
            )
        )
    }

    /**
     * Non-null from a showProgress(true) call until the next showProgress(false) call. This is
     * what keeps repeated true calls from stacking dialogs.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * A true call shows a dialog unless one is already up. A false call dismisses it, whether it
     * has been drawn yet or not.
     */
    fun showProgress(show: Boolean) {
        if (show) {
            if (progressDialog != null) return
            progressDialog = LoadingDialog()
            progressDialog?.show(requireActivity().supportFragmentManager, "")
        } else {
            // The safe call makes a false call with no dialog up do nothing.
            // dismissAllowingStateLoss lets the dismissal go through even after the activity has
            // saved its state.
            progressDialog?.dismissAllowingStateLoss()
            progressDialog = null
        }
    }

    companion object {
        @JvmStatic
        fun setButtonEnabled(enabled: Boolean, button: AppCompatButton?) {
            // A null button is ignored, so callers can pass a view that may not exist.
            if (button == null) return
            if (enabled) {
                button.alpha = 1.0f
                button.isClickable = true
            } else {
                // Only alpha and clickability change: 0.2 alpha dims the button, and isEnabled is
                // left untouched.
                button.alpha = 0.2f
                button.isClickable = false
            }
        }
    }
}
