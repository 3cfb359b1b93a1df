/*
 * Extra onboarding details for one account opening, keyed by accountOpeningId.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

/**
 * Only email and phone can be read from other classes; the private rest still count in equals and
 * toString.
 */
data class AdditionalsInfos(
    private val accountOpeningId: Int,
    private val birthDate: String,
    val email: String,
    private val fatherName: Any,
    private val gender: Int,
    private val income: Double,
    private val maritalStatus: Int,
    private val motherName: Any,
    private val naturalness: Any,
    val phone: String,
    private val profession: String,
    private val termsAccept: Boolean,
    private val termsAcceptDate: String,
    private val tokenGaltaLor: String
)
