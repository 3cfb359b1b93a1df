/*
 * Stores the access profile by encrypting the account number, CPF and nickname with KeyStoreCipher
 * and writing the results as strings to a private preferences file. Both keys and file name come
 * from string resources.
 */
package app.access.ui

import api.client.KeyStoreCipher
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity

/**
 * Encrypts the account, CPF and nickname and stores them in the app's shared preferences.
 */
fun AcessarContaSenhaActivity.saveAccessParams(nickname: String) {
    val kpsCipher = KeyStoreCipher(this)
    // The !! throws a NullPointerException if accountNumber or cpf is null. That happens before
    // anything is written, so no partial profile is saved.
    val encryptedAccount = kpsCipher.encryptRsa(accountNumber!!, getString(R.string.storage_chave_cpf))
    val encryptedCpf = kpsCipher.encryptRsa(cpf!!, getString(R.string.storage_chave_cpf))
    // All three values are encrypted with the same storage_chave_cpf key name.
    val encryptedApelido = kpsCipher.encryptRsa(nickname, getString(R.string.storage_chave_cpf))

    val map = mapOf(
        getString(R.string.storage_perfil_Conta) to encryptedAccount,
        getString(R.string.storage_perfil_Cpf) to encryptedCpf,
        getString(R.string.storage_perfil_Apelido) to encryptedApelido
    )
    val editor = getSharedPreferences(
        getString(R.string.storage_arquivo), android.content.Context.MODE_PRIVATE
    ).edit()
    map.forEach { (k, v) -> editor.putString(k, v) }
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // no result or failure is reported here.
    editor.apply()
}
