package br.com.altelio.contadigital.model

import androidx.appcompat.app.AppCompatActivity
import app.dialog.saveSecurityValue
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * <h2>AccountCached function: save</h2>
 * Guarda [item] como JSON no storage sob [key].
 * @return AccountCached? -> o próprio item recebido.
 * @property activity [Activity]
 * @property item [AccountCached]
 * @property key [String]
 * @see AccountCached
 * */
suspend fun save(activity: AppCompatActivity, item: AccountCached?, key: String?): AccountCached? {
    // Gson serializes a null item as the text "null", and that text is stored.
    val value = Gson().toJson(item)

    withContext(Dispatchers.IO) { activity.saveSecurityValue(value, key!!) }

    // Returns the item passed in, not a copy read back from storage.
    return item
}
