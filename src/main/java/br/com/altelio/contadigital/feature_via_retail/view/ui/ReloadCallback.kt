/*
 * Wraps the activity as a no-argument callback that shows an info dialog through its legacyBridge.
 */
package br.com.altelio.contadigital.feature_via_retail.view.ui

import app.pinentry.BaseActivity

internal class ReloadCallback(private val activity: RetailContractActivity) : Function0<Unit> {
    override fun invoke() {
        BaseActivity.DialogBridge.showInfoDialog(activity.legacyBridge, null)
    }
}
