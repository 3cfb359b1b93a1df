/*
 * Handles the login reply. On success it stores the tokens, account and session keys in
 * ApiClient's shared state, then fetches the full account data. AccountUpdater merges that data
 * and calls onAccountReady with the nick, while a fetch error restarts the app through
 * RestartAppAction. Error messages are routed by substring to the device-conflict,
 * attempts-exceeded or reset callbacks, a call failure becomes onBlocked and an unauthorized reply
 * becomes onRetry.
 */
package api

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.DeviceModel
import br.com.altelio.contadigital.model.response.LoginResponseModel
import java.util.Base64

class LoginCallback(
    private val owner: DeviceAuthenticator,
    private val loginName: String,
    private val onAccountReady: (nick: String) -> Any,
    private val onRetry: () -> Any,
    private val onBlocked: () -> Any,
    private val onDeviceConflict: (DeviceModel) -> Any,
    private val onAttemptsExceeded: () -> Any,
    private val onDeviceReset: (DeviceModel) -> Any,
    activity: AppCompatActivity
) : ResponseCallback<LoginResponseModel>(activity, true, "Carregando...") {

    override fun onSuccess(response: LoginResponseModel) {
        val accountSupplier = AccountValueSupplier(onAccountReady)

        // accountData must be set here, because AccountUpdater later copies the fetched fields
        // into this same object and AccountValueSupplier reads its nick.
        ApiClient.token = response.accessToken
        ApiClient.deviceId = loginName
        ApiClient.accountData = response.account
        ApiClient.refreshToken = response.pixAccessToken
        ApiClient.lastLogin = response.pixAccessToken

        // java.util.Base64 exists only from API 26 (O), so older devices decode with
        // android.util.Base64 using DEFAULT flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ApiClient.sessionIv = Base64.getDecoder().decode(response.userSignature)
            ApiClient.encryptionKey = Base64.getDecoder().decode(response.sessionSignature)
        } else {

            ApiClient.sessionIv = android.util.Base64.decode(response.userSignature, android.util.Base64.DEFAULT)
            ApiClient.encryptionKey = android.util.Base64.decode(response.sessionSignature, android.util.Base64.DEFAULT)
        }

        AccountApiClient(owner.context)
            .fetchAccountData(
                onError = RestartAppAction(owner),
                onSuccess = AccountUpdater(accountSupplier, owner)
            )
    }

    override fun onUnauthorized() {
        onRetry()
    }

    override fun onErrorMessage(errorMessage: String) {
        // Only the different-device message is acted on here, and the !! throws if
        // ApiClient.deviceModel is null.
        if (errorMessage.contains(context.getString(R.string.error_um_dispositivo_diferente))) {
            onDeviceConflict(ApiClient.deviceModel!!)
        }
    }

    override fun showCallFailureDialog(message: String) {
        onBlocked()
    }

    override fun showErrorMessage(errorMessage: String) {
        if (errorMessage.contains(context.getString(R.string.error_limite_de_tentativas))) {
            onAttemptsExceeded()
        } else if (errorMessage.contains(context.getString(R.string.error_redefinir_a_senha))) {
            onDeviceReset(ApiClient.deviceModel!!)
        }
        else super.showErrorMessage(errorMessage)
    }
}
