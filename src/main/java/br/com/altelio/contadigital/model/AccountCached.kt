package br.com.altelio.contadigital.model

import app.dialog.loadSecurityValue
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

data class AccountCached (
    val id: String = "",
    val accountNumber: String = "",
    val cpf: String = "",
    val nickName: String = "",
    private val phone: String = ""
) {
    companion object AccountLoader {

        /**
         * <h2>AccountCached CompanionObject Function: loading</h2>
         * Lê o AccountCached guardado no storage sob [key].
         * @return AccountCached? -> nulo caso não haja valor guardado.
         * @property context [Activity]
         * @property newItem [AccountCached]
         * @property key [String] chave do storage para leitura e escrita
         * @see AccountCached
         * */
        suspend fun loading(context: AcessarContaActivity, newItem: AccountCached?, key: String): AccountCached? {
            // A null result is treated as nothing stored under key.
            val value = withContext(Dispatchers.IO) { context.loadSecurityValue(key) }

            if(value != null) {
                // Convertendo a string JSON para um objeto AccountCached
                val valueActive = Gson().fromJson(value, AccountCached::class.java)

                // Without newItem, the stored value is returned exactly as read.
                if (newItem == null) {
                    return valueActive
                }

                // Round-tripping through JSON turns newItem into a field map. Gson reads fields
                // directly, so the private phone is included.
                val valueMap: MutableMap<String, Any?> = Gson().fromJson(
                        Gson().toJson(newItem),
                        MutableMap::class.java
                ) as MutableMap<String, Any?>

                val map: MutableMap<String, Any?> = Gson().fromJson(value, MutableMap::class.java) as MutableMap<String, Any?>

                for(key in valueMap.keys) {
                    if (valueMap[key] == "" && map[key] != null && map[key] != valueMap[key]) {

                        val valueData = map[key] as Any

                        valueMap[key] = valueData

                    }
                }

                // The map goes back through JSON so Gson can build a new AccountCached from it.
                val jsonValueCache =
                        Gson().toJson(valueMap)

                // Convertendo a string JSON para um objeto AccountCached
                val newValue = Gson().fromJson(jsonValueCache, AccountCached::class.java)

                // Nothing is written back to storage here.
                return newValue

            } else {
                // Returns null whenever nothing is stored, even if newItem was given.
                return null
            }
        }

    }

}
