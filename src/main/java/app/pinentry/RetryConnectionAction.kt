package app.pinentry

import api.client.AccountHelper
import app.pinentry.BaseActivity.DialogBridge

class RetryConnectionAction (
    val dialogBridge: DialogBridge
) : Function0<Unit> {
    /**
     * Builds an AccountHelper on the dialog's activity and opens the chat on it.
     */
    override fun invoke() {
        AccountHelper(dialogBridge.context).openChat()
    }
}
