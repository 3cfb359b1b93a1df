/*
 * Callback that pops the transaction password fragment's back stack one level;
 * TransactionPasswordResultHandler passes it for failure action 2.
 */
package ui.temporarypassword.callbacks

import androidx.navigation.fragment.NavHostFragment
import br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments.TransactionPasswordFragment

class NavigateUpTransactionAction(
    private val fragment: TransactionPasswordFragment
) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
