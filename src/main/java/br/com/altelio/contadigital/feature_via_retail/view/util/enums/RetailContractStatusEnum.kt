/*
 * Matches free-text contract statuses to the closest constant, where each constant pairs a display
 * label with a color resource. findClosestMatch uppercases the input and scores it against every
 * label with a Levenshtein-based similarity. It then keeps the highest score, so a status like
 * "confirmado" scores 100 against "CONFIRMADO" and yields CONFIRMED.
 */
package br.com.altelio.contadigital.feature_via_retail.view.util.enums

import br.com.altelio.contadigital.R

enum class RetailContractStatusEnum(val status: String, val color: Int) {
    PENDENT("PENDENTE", R.color.barraAmarela),
    PROCESSING("AGUARDE, PROCESSANDO", R.color.AzulClaro),
    CONFIRMED("CONFIRMADO", R.color.colorGreen),
    CANCELED("CANCELADO", R.color.roundedError),
    EXPIRED("EXPIRADO", R.color.roundedError);

    companion object StatusMatcher {
        fun findClosestMatch(value: String): RetailContractStatusEnum {
            val statusScores = RetailContractStatusEnum.values().associateWith { status ->
                val scoreValue = levenshteinSimilarityScore(status.status, value.uppercase())
                scoreValue
            }

            // Only a strictly higher score replaces the current winner, so ties keep the earlier
            // constant; an empty input scores 0 everywhere and returns PENDENT.
            return RetailContractStatusEnum.values().reduce { status1, status2 -> if ((statusScores[status2] ?: 0.0) > (statusScores[status1] ?: 0.0)) status2 else status1 }
        }

        // Similaridade de 0 a 100 calculada a partir da distância de Levenshtein
        private fun levenshteinSimilarityScore(first: String, second: String): Double {
            val distances = Array(first.length + 1) { IntArray(second.length + 1) }
            for (i in 0..first.length) {
                for (j in 0..second.length) {
                    if (i == 0) {
                        distances[i][j] = j
                    } else if (j == 0) {
                        distances[i][j] = i
                    } else if (first[i - 1] == second[j - 1]) {
                        distances[i][j] = distances[i - 1][j - 1]
                    } else {
                        // The cell is one more than the cheapest of deletion, insertion or
                        // substitution.
                        distances[i][j] = minOf(distances[i - 1][j], distances[i][j - 1], distances[i - 1][j - 1]) + 1
                    }
                }
            }
            // For example, "CANCELAD" against "CANCELADO" has distance 1 over length 9, giving
            // about 88.9.
            return (1.0 - distances[first.length][second.length].toDouble() / maxOf(first.length, second.length)) * 100.0
        }
    }
}
