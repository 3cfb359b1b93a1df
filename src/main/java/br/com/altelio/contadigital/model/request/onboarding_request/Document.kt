/*
 * Identity document data: number, issuer, dates and images.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

/**
 * Category, the three images and validateDate are typed Any, so each takes any non-null value.
 */
data class Document(
    private val category: Any,
    private val documentImageFront: Any,
    private val documentImageSelfie: Any,
    private val documentImageVerse: Any,
    private val documentIssue: String,
    private val number: String,
    private val shippingDate: String,
    private val stateIssue: String,
    private val type: Int,
    private val validateDate: Any
)
