/*
 * Holds a question's id, text and list of answer choices.
 */
package br.com.altelio.contadigital.feature_via_retail.model.remote.model

data class QuestionnaireModel(
    val id: Int,
    val description: String,
    val alternatives: List<Alternatives>
)
