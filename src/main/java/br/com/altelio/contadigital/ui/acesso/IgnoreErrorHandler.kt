/*
 * Shows the failure dialog without closing the screen, whatever message it receives.
 */
package br.com.altelio.contadigital.ui.acesso

class IgnoreErrorHandler(private val activity: AcessarContaSenhaActivity) : (String) -> Unit {
    override fun invoke(ignored: String) {
        activity.showFailureDialog(false)
    }
}
