/*
 * Read-only response giving a module's status together with a title and a message.
 */
package br.com.altelio.contadigital.model.response

data class AccessControlResponseModel(
        val module: Int,
        val status: Int,
        val title: String,
        val message: String,
)
