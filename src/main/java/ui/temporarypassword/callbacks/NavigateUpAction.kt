/*
 * Callback that pops the access password fragment's back stack one level;
 * AccessPasswordResultHandler passes it for failure action 2.
 */
package ui.temporarypassword.callbacks

import androidx.navigation.fragment.NavHostFragment
import br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments.AccessPasswordFragment

class NavigateUpAction(
    private val fragment: AccessPasswordFragment
) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
