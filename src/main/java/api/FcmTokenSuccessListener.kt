/*
 * Handles the result of a token request. A non-null token clears the API session, is stored as the
 * messaging service's token, and then triggers a location request through the owner; a null token
 * goes to errorHandler.
 */
package api

import br.com.altelio.contadigital.service.FirebaseReceiveMessagingService
import com.google.android.gms.tasks.OnSuccessListener

class FcmTokenSuccessListener(
    private val owner: DeviceAuthenticator,
    private val successHandler: () -> Any,
    private val errorHandler: (error: Exception) -> Any
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        // The as String? cast throws ClassCastException for a non-String object, while null passes
        // through to the else branch.
        val fcmToken = result as String?
        if (fcmToken != null) {
            ApiClient.SessionCleaner.clearSession()
            FirebaseReceiveMessagingService.token = fcmToken
            owner.requestLocation(successHandler, errorHandler)
        } else {
            errorHandler.invoke(Exception("Seu dispositivo não está configurado corretamente para executar o aplicativo.."))
        }
    }

}
