/*
 * Read-only card settings response holding ids, a numeric limit and boolean permission flags.
 * idCartao is private and cannot be read from outside, yet it still counts toward equality and
 * toString.
 */
package br.com.altelio.contadigital.model.response

data class CardConfigurationResponseModel(
        val funcaoAtiva: String,
        val id: Long,
        private val idCartao: Long,
        val limiteContactlessSemSenha: Double,
        val permiteCompraInternacional: Boolean,
        val permiteContactless: Boolean,
        val permiteControleMCC: Boolean,
        val permiteEcommerce: Boolean,
        val permiteSaque: Boolean,
        val permiteTarjaMagnetica: Boolean,
        val permiteWallet: Boolean,
)
