/*
 * Shows a notice before the transaction password is created, filling the base notification layout
 * with its texts and image. The button moves on to password entry.
 */
package br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments

import androidx.navigation.fragment.findNavController
import app.clicks.BaseNotificationFragment
import br.com.altelio.contadigital.R

class TransactionPasswordInfoFragment : BaseNotificationFragment() {

    override val titleRes: Int
        get() = R.string.no_tp_msg_register_transaction_password

    override val subtitleRes: Int
        get() = R.string.no_tp_transaction_pwd_message

    override val imageRes: Int
        get() = R.mipmap.migracao_senha_3

    override val buttonLabel: Int
        get() = R.string.via_retail_button_label_understood

    /**
     * The navigation action must be declared on the current destination, or navigate throws.
     */
    override val onButtonClick: () -> Any
        get() = {
            findNavController().navigate(
                R.id.action_transactionPasswordInfoNavigation_to_transactionPasswordNavigation
            )
        }
}
