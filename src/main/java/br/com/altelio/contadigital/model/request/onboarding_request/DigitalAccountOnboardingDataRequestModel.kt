/*
 * Top-level onboarding request combining personal info, addresses, anti-fraud result and device
 * with cpf and name.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

/**
 * Only status is readable from other classes.
 */
data class DigitalAccountOnboardingDataRequestModel(
    private val additionalsInfos: AdditionalsInfos,
    private val addresses: List<Addresse>,
    private val antiFraudIntegration: AntiFraudIntegration,
    private val cpf: String,
    private val device: Device,
    private val document: Any,
    private val name: String,
    private val ofdIsDerivative: Boolean,
    val status: Int
)
