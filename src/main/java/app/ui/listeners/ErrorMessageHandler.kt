/*
 * Shows a received Exception's message in the SandBoxActivity title view; other data fails the
 * cast.
 */
package app.ui.listeners

import br.com.altelio.contadigital.ui.SandBoxActivity

internal class ErrorMessageHandler(
    private val activity: SandBoxActivity
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val error = data as Exception
        activity.binding.titleView.text = error.message
    }
}
