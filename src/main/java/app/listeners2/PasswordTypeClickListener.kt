/*
 * Handles the buttons of the password-type screen according to the buttonType given at
 * construction. A value of 0 runs the constraint animation on the content layout and scroll view,
 * with AnimateEndAction at its end. A value of 1 shows the forgot-password dialog for the access
 * password. Any other value shows it for the transaction password. The two dialog branches differ
 * in title, description, password type value and the actions handed to the dialog.
 */
package app.listeners2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.client.DialogFactory
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.SelecionarTipoSenhaActivity

class PasswordTypeClickListener(
    private val activity: SelecionarTipoSenhaActivity,
    private val buttonType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (buttonType) {
            0 -> {
                // Both views are cast to their layout types, so a view of another type throws
                // ClassCastException here.
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding.contentLayout as ConstraintLayout).id,
                    (activity.binding.scrollView as NestedScrollView).id,
                    SelecionarTipoSenhaActivity.AnimateEndAction(activity),
                    false
                )
            }
            1 -> {
                val title = activity.getString(R.string.alterar_senha_acesso)
                val description = activity.getString(R.string.minha_senha_dialog_texto_1)
                // The access dialog receives the static AccessDismissAction and an
                // AccessPasswordAction bound to this activity.
                DialogFactory.showPasswordForgotDialog(
                    activity,
                    title,
                    description,
                    PasswordTypeEnum.ACCESS.value,
                    SelecionarTipoSenhaActivity.AccessDismissAction,
                    SelecionarTipoSenhaActivity.AccessPasswordAction(activity)
                )
            }
            else -> {
                val title = activity.getString(R.string.alterar_senha_movimentacao)
                val description = activity.getString(R.string.minha_senha_dialog_texto_2)
                // Here both actions are bound to this activity, and the value passed is the
                // transaction type.
                DialogFactory.showPasswordForgotDialog(
                    activity,
                    title,
                    description,
                    PasswordTypeEnum.TRANSACTION.value,
                    SelecionarTipoSenhaActivity.TransactionPasswordAction(activity),
                    SelecionarTipoSenhaActivity.TransactionDismissAction(activity)
                )
            }
        }
    }

}
