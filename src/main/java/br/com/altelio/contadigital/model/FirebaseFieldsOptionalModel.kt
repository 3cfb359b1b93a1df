/*
 * Holds optional notification fields that default to null, so absent keys stay null.
 */
package br.com.altelio.contadigital.model

data class FirebaseFieldsOptionalModel(val linksSemear: List<String>? = null, val isDirectLink: String? = null, val isCancelable: String? = null, val imagesSemear: List<String>? = null, val title: String? = null, val body: String? = null)
