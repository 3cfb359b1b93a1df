/*
 * Wraps a single liveness token string as an immutable request value.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

data class TokenGaltaLorRequestModel(
    private val tokenSdkLiveness: String
)
