package ui.temporarypassword.callbacks

import br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments.AccessPasswordFragment
import app.security2.ViewFinder

/**
 * Warning action for actionCode 2. It calls m() on the fragment's navigation controller.
 */
class NavigateUpAction(
    private val fragment: AccessPasswordFragment
) : () -> Unit {
    override fun invoke() {
        ViewFinder.findNavController(fragment).m()
    }
}
