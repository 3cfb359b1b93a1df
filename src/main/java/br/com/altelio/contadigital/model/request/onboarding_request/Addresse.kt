/*
 * One address record for an account opening; the onboarding request carries a list of these, keyed
 * by accountOpeningId.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

data class Addresse(
    private val accountOpeningId: Int,
    private val city: String,
    private val complement: String,
    private val neighborhood: String,
    private val number: String,
    private val publicPlace: String,
    private val state: String,
    private val type: Int,
    private val zipCode: String
)
