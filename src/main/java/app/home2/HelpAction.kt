/*
 * Opens the account chat through AccountHelper when the help banner action runs.
 */
package app.home2

import api.client.AccountHelper
import app.pinentry.BaseActivity

internal class HelpAction(private val context: BaseActivity) : () -> Unit {
    override fun invoke() {
        AccountHelper(context).openChat()
    }
}
