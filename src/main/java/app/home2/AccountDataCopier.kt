/*
 * Copies each field of the given account model onto the shared ApiClient.accountData object. If
 * that shared object is null, nothing is copied.
 */
package app.home2

import api.ApiClient
import br.com.altelio.contadigital.model.response.DadosContaModel

object AccountDataCopier : (DadosContaModel) -> Unit {
    override fun invoke(conta: DadosContaModel) {
        val accountData = ApiClient.accountData
        if (accountData != null) {
            accountData.id = conta.id
        }
        // Each copy uses a safe call, so a null shared account skips every field.
        ApiClient.accountData?.setMail(conta.mail)
        ApiClient.accountData?.setCpf(conta.cpf)
        ApiClient.accountData?.setNick(conta.nick)
        ApiClient.accountData?.setName(conta.name)
        ApiClient.accountData?.setFileContent(conta.fileContent)
        ApiClient.accountData?.setHomeAddress(conta.homeAddress)
        ApiClient.accountData?.setMaillingAddress(conta.maillingAddress)
        ApiClient.accountData?.setTimes(conta.times)
    }
}
