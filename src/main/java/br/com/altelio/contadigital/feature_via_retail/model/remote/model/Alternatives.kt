/*
 * Holds one answer choice with an id, an ordering number and its text.
 */
package br.com.altelio.contadigital.feature_via_retail.model.remote.model

data class Alternatives(
    val id: Int,
    val orderNumber: Int,
    val description: String
)
