/*
 * Passed to payBarcode so the scan lock can be released.
 */
package app.pagamentos.ui

import api.ApiClient

/**
 * Clears [ApiClient.loggedIn].
 */
internal object ResetScanLockAction : () -> Unit {
    override fun invoke() {
        ApiClient.loggedIn = false
    }
}
