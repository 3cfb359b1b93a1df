/*
 * Response carrying a named file's content as a string, with the version kept private.
 */
package br.com.altelio.contadigital.model.response

data class TermsAccountResponseModel(
        val fileContent: String,
        val name: String,
        private val version: String,
)
