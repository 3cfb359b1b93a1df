/*
 * Predicate matching a Password whose type is the very same object as the captured one's, compared
 * with ===.
 */
package ui.temporarypassword.callbacks

import br.com.altelio.contadigital.model.request.onboarding_request.Password

class PasswordIdMatcher(
    private val password: Password
) : (Password) -> Boolean {
    override fun invoke(pwd: Password): Boolean {
        // Reference identity, not equals, so equal but distinct type objects do not match.
        return pwd.type === password.type
    }
}
