package api

import kotlinx.coroutines.Dispatchers
import br.com.altelio.contadigital.model.AccountCached
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.model.save
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountUpdater(
    private val onSaved: () -> Any,
    private val owner: DeviceAuthenticator
) : (DadosContaModel) -> Unit {

    override fun invoke(conta: DadosContaModel) {

        // Updates the in-memory account in place. If accountData is null, nothing is copied, but
        // the cache is still written.
        ApiClient.accountData?.let { account ->
            account.id = conta.id
            account.mail = conta.mail
            account.cpf = conta.cpf
            account.nick = conta.nick
            account.name = conta.name
            account.fileContent = conta.fileContent
            account.homeAddress = conta.homeAddress
            account.maillingAddress = conta.maillingAddress
            account.times = conta.times
        }

        // The save runs in the background, and onSaved runs without waiting for it. A null id,
        // number, cpf, nick or phone skips the cache write.
        CoroutineScope(Dispatchers.IO).launch {
            if (conta.id == null || conta.number == null || conta.cpf == null ||
                conta.nick == null || conta.phone == null) return@launch
            // The cache key is the simple name of AccountCached's companion object
            save(
                owner.context,
                AccountCached(
                    conta.id!!,
                    conta.number!!,
                    conta.cpf!!,
                    conta.nick!!,
                    conta.phone!!
                ),
                AccountCached.javaClass.simpleName
            )
        }

        onSaved()
    }
}
