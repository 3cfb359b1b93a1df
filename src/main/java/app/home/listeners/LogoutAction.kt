/*
 * Sends the logout request and hands OpenAcessarContaSenhaAction to VoidResultCallback as its
 * follow-up action. The AutenticacaoContract service comes from the DeviceAuthenticator's
 * ApiClient, using the same cache-or-create lookup as LoadContratosAction.
 */
package app.home.listeners

import api.DeviceAuthenticator
import api.VoidResultCallback
import app.errors.NullResponseException
import br.com.altelio.contadigital.service.AutenticacaoContract
import br.com.altelio.contadigital.ui.home.MenuActivity

class LogoutAction(
    private val activity: MenuActivity
) : () -> Unit {
    override fun invoke() {
        val authenticator = DeviceAuthenticator(activity)
        val onLoggedOut = OpenAcessarContaSenhaAction(activity)
        val apiClient = authenticator.apiClient
        val cache = apiClient.serviceCache
        // Reutiliza o serviço em cache ou cria um novo pelo Retrofit
        val service: AutenticacaoContract
        if (cache.containsKey(AutenticacaoContract::class.java)) {
            service = cache[AutenticacaoContract::class.java] as AutenticacaoContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            service = retrofit.create(AutenticacaoContract::class.java)
                ?: throw NullResponseException(0)
            // Storing the new service in the cache lets the next logout skip Retrofit creation for
            // this contract.
            cache[AutenticacaoContract::class.java] = service
        }
        // The callback gets the authenticator's context along with the action to run afterwards.
        service.logout().enqueue(VoidResultCallback(onLoggedOut, authenticator.context))
    }
}
