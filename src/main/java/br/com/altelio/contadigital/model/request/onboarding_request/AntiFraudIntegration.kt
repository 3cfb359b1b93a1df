/*
 * Anti-fraud scoring result attached to an account opening.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

/**
 * observationOfFailure and observationUser are typed Any and non-null, so each needs a non-null
 * value of any type.
 */
data class AntiFraudIntegration(
    private val accountOpeningId: Int,
    private val dateCreated: String,
    private val id: Int,
    private val observationDate: String,
    private val observationOfFailure: Any,
    private val observationUser: Any,
    private val scoreDecision: String,
    private val scoreReason: String,
    private val scoreValue: Int,
    private val tags: String
)
