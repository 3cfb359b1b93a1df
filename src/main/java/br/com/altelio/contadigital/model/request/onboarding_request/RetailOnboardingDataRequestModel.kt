/*
 * Holds the full retail onboarding record as one immutable value. Only additionalsInfos,
 * facematchInfo and status can be read from outside, and facematchInfo alone may be null. The
 * private fields still count toward equality and toString.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

data class RetailOnboardingDataRequestModel(
    private val accounts: Any,
    val additionalsInfos: AdditionalsInfos,
    private val addresses: List<Addresse>,
    private val antiFraudIntegration: AntiFraudIntegration,
    private val cpf: String,
    private val dateCreated: String,
    private val device: Device,
    private val document: Document,
    val facematchInfo: FaceMatchInfo?,
    private val isBlockList: Boolean,
    private val loanInfos: Any,
    private val name: String,
    private val ofdIsDerivative: Boolean,
    private val origin: Int,
    val status: Int,
)
