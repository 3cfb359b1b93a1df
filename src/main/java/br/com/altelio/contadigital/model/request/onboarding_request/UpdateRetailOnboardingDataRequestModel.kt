/*
 * Immutable request value carrying the CPF, email, passwords and an anti-fraud token used to
 * update retail onboarding data.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

/**
 * Equality, hashCode and toString follow the private field order, so the passwords come before the
 * token there.
 */
data class UpdateRetailOnboardingDataRequestModel private constructor(
    private val cpf: String,
    private val email: String,
    private val passwords: List<Password>,
    private val antiFraudToken: String,
) {
    // Public argument order differs from the serialized property order.
    constructor(
        cpf: String,
        email: String,
        antiFraudToken: String,
        passwords: List<Password>,
    ) : this(cpf, email, passwords, antiFraudToken)
}
