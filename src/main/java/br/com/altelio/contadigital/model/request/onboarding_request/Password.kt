/*
 * Password with a type code; only type is publicly readable.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

data class Password(
    private val password: String,
    val type: Int
)
