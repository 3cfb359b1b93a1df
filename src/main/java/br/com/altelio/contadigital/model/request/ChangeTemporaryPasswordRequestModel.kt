/*
 * Request body carrying a nullable cpf, the new password and an Int type.
 */
package br.com.altelio.contadigital.model.request

data class ChangeTemporaryPasswordRequestModel(
    private val cpf: String?,
    private val password: String,
    private val type: Int
)
