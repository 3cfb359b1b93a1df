/*
 * Decides which Pix key screen to open for the current account. If the stored first-access
 * preference is missing or reads as true, it opens the first-access screen. Otherwise it sends
 * three asynchronous requests to the Pix key manager service, each through its own ApiClient, and
 * merges their results into one shared list. Three local flags record which responses have
 * arrived, and the callback that sets the last flag calls openNextScreen, so the next screen opens
 * after all three have reported, in any order. openNextScreen closes the task's activities and
 * routes to the start screen for an empty list, or to the list screen otherwise.
 */
package app.input

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import api.ChavesPixCallback
import api.ClaimsListCallback
import api.PortabilityListCallback
import api.client.ApiConfig
import api.client.DeviceUtils
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixChaveResponseModel
import br.com.altelio.contadigital.service.PixKeyManagerContract
import br.com.altelio.contadigital.ui.pix.chave.PixChave1StartActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChave4ListaActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChavePrimeiroAcessoActivity
import com.google.gson.Gson

class PixKeyLoader(mContext: BaseActivity) {

    /**
     * Only AppCompatActivity behavior is used: reading strings and preferences, starting
     * activities and finishing the task.
     */
    private val context: AppCompatActivity = mContext

    /**
     * sharePixKey is not used in any request; it is only handed to the list screen as an extra.
     */
    fun loadPixKeys(sharePixKey: String?) {
        val preferenceManager = context.getString(R.string.storage_primeiro_acesso_chave_pix)
        // Only a stored value of "true", ignoring case, leads to first access when present. For
        // example, "false" loads the keys, while "true" or no stored value opens the first-access
        // screen.
        val pixKeyFirstAcess: String? = DeviceUtils.getPreference(context, preferenceManager)

        // A missing stored value counts as first access
        if ((pixKeyFirstAcess?.toBoolean() ?: true)
                .not()
        ) {
            // The list and the three flags are captured by all three callback lambdas, so each
            // callback can see what the others have finished.
            val listaChavesPix = ArrayList<PixChaveResponseModel>()
            var isFinishedChaves = false
            var isFinishedReivindicacoes = false
            var isFinishedPortabilidades = false
            // Reuse the cached service or create it from the client's Retrofit instance
            val apiClient = ApiClient(ApiConfig.current.pixKeyManagerUrl, ApiConfig.current.connectionSettings)
            val service = if (apiClient.serviceCache.containsKey(PixKeyManagerContract::class.java)) {
                apiClient.serviceCache[PixKeyManagerContract::class.java] as PixKeyManagerContract
            } else {
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                apiClient.retrofit = retrofit
                val created: PixKeyManagerContract = retrofit.create(PixKeyManagerContract::class.java)
                    ?: throw NullResponseException(0)
                apiClient.serviceCache[PixKeyManagerContract::class.java] = created
                created
            }
                // refreshToken and the account id must be set before this runs, because the !!
                // operators throw NullPointerException otherwise. The client id is sent in two
                // argument positions.
                val call = service.getChavesPix(
                    ApiConfig.current.applicationClientId,
                    ApiClient.refreshToken!!,
                    ApiConfig.current.applicationClientId,
                    ApiClient.sessionId,
                    ApiClient.accountData?.id!!
                )
                // The first lambda marks the key list finished and opens the next screen if the
                // other two lists are already finished.
                call.enqueue(
                    ChavesPixCallback(
                        context,
                        {
                            isFinishedChaves = true
                            if (isFinishedReivindicacoes && isFinishedPortabilidades) {
                                openNextScreen(this@PixKeyLoader,listaChavesPix,sharePixKey)
                            }
                        },
                        { result ->
                            for (chave in result)
                                // Keys are appended before the flag is set, so they are already in
                                // the list when openNextScreen serializes it.
                                listaChavesPix.add(chave)
                            isFinishedChaves = true
                            if (isFinishedReivindicacoes && isFinishedPortabilidades) {
                                openNextScreen(this@PixKeyLoader,listaChavesPix,sharePixKey)
                            }
                        }
                    )
                )
            // Each request builds its own ApiClient and resolves the service the same way as the
            // first one.
            val apiClient2 = ApiClient(ApiConfig.current.pixKeyManagerUrl, ApiConfig.current.connectionSettings)
            val service2 = if (apiClient2.serviceCache.containsKey(PixKeyManagerContract::class.java)) {
                apiClient2.serviceCache[PixKeyManagerContract::class.java] as PixKeyManagerContract
            } else {
                val retrofit = apiClient2.retrofit ?: apiClient2.buildRetrofit()
                apiClient2.retrofit = retrofit
                val created: PixKeyManagerContract = retrofit.create(PixKeyManagerContract::class.java)
                    ?: throw NullResponseException(0)
                apiClient2.serviceCache[PixKeyManagerContract::class.java] = created
                created
            }
                val call2 = service2.listaPortabilidadePix(
                    ApiConfig.current.applicationClientId,
                    ApiClient.refreshToken!!,
                    ApiConfig.current.applicationClientId,
                    ApiClient.sessionId,
                    ApiClient.accountData?.id!!
                )
                // Results of listaPortabilidadePix go to ClaimsListCallback, and the lambda below
                // sets isFinishedReivindicacoes.
                call2.enqueue(
                    ClaimsListCallback(
                        { result ->
                            for (chave in result) {
                                // Each entry is rebuilt as a PixChaveResponseModel carrying the
                                // key, type, status, claim id, the pix_chave_txt55 label and the
                                // fixed value 260607.
                                val portabilidade = PixChaveResponseModel(
                                    chave.key,
                                    chave.keyType,
                                    chave.status,
                                    chave.claimId,
                                    context.getString(R.string.pix_chave_txt55),
                                    260607
                                )
                                // Only entries whose statusRevPort is exactly "WAITING_RESOLUTION"
                                // are added. A response whose entries all have other statuses adds
                                // nothing, but it still sets the flag.
                                if (portabilidade.statusRevPort == "WAITING_RESOLUTION")
                                    listaChavesPix.add(portabilidade)
                            }
                            isFinishedReivindicacoes = true
                            // The flag is set after the entries are added, and the check needs
                            // both other flags, so the screen opens only once all three lists are
                            // in.
                            if (isFinishedChaves && isFinishedPortabilidades) {
                                openNextScreen(this@PixKeyLoader,listaChavesPix,sharePixKey)
                            }
                        },
                        context
                    )
                )
            val apiClient3 = ApiClient(ApiConfig.current.pixKeyManagerUrl, ApiConfig.current.connectionSettings)
            val service3 = if (apiClient3.serviceCache.containsKey(PixKeyManagerContract::class.java)) {
                apiClient3.serviceCache[PixKeyManagerContract::class.java] as PixKeyManagerContract
            } else {
                val retrofit = apiClient3.retrofit ?: apiClient3.buildRetrofit()
                apiClient3.retrofit = retrofit
                val created: PixKeyManagerContract = retrofit.create(PixKeyManagerContract::class.java)
                    ?: throw NullResponseException(0)
                apiClient3.serviceCache[PixKeyManagerContract::class.java] = created
                created
            }
                // Mirrors the previous request, but uses listaReivindicacaoPix,
                // PortabilityListCallback and the pix_chave_txt56 label, and sets
                // isFinishedPortabilidades.
                val call3 = service3.listaReivindicacaoPix(
                    ApiConfig.current.applicationClientId,
                    ApiClient.refreshToken!!,
                    ApiConfig.current.applicationClientId,
                    ApiClient.sessionId,
                    ApiClient.accountData?.id!!
                )
                call3.enqueue(
                    PortabilityListCallback(
                        { result ->
                            for (chave in result) {
                                val portabilidade = PixChaveResponseModel(
                                    chave.key,
                                    chave.keyType,
                                    chave.status,
                                    chave.claimId,
                                    context.getString(R.string.pix_chave_txt56),
                                    260607
                                )
                                if (portabilidade.statusRevPort == "WAITING_RESOLUTION")
                                    listaChavesPix.add(portabilidade)
                            }
                            isFinishedPortabilidades = true
                            if (isFinishedChaves && isFinishedReivindicacoes) {
                                openNextScreen(this@PixKeyLoader,listaChavesPix,sharePixKey)
                            }
                        },
                        context
                    )
                )
        } else {
            // First-access path, where no requests are sent; for example, with no stored
            // preference, PixChavePrimeiroAcessoActivity opens on top of the current activity.
            val navigation = Intent(context, PixChavePrimeiroAcessoActivity::class.java)
            context.startActivity(navigation)
        }
    }

    companion object {
        /**
         * finishAffinity runs first, so the opened screen replaces the task's activities. A null
         * or empty list, for example when no keys and no waiting entries came back, opens
         * PixChave1StartActivity. Otherwise the list screen gets the list as Gson JSON under
         * "listaChavesPix" and sharePixKey, which may be null, under "sharePixKey".
         */
        fun openNextScreen(loader: PixKeyLoader,listaChavesPix: List<PixChaveResponseModel>?, sharePixKey: String?) {
            loader.context.finishAffinity()
            if(listaChavesPix.isNullOrEmpty()){
                val navigation = Intent(loader.context, PixChave1StartActivity::class.java)
                loader.context.startActivity(navigation)
            }
            else {
                val navigation = Intent(loader.context, PixChave4ListaActivity::class.java)
                navigation.putExtra("listaChavesPix", Gson().toJson(listaChavesPix))
                navigation.putExtra("sharePixKey", sharePixKey)
                loader.context.startActivity(navigation)
            }
        }
    }
}
