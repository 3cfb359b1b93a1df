/*
 * Carries card settings as one request body: funcaoAtiva, limiteContactlessSemSenha and the
 * permite flags.
 */
package br.com.altelio.contadigital.model.request

data class CardConfigurationRequestModel(
    private val funcaoAtiva: String,
    private val limiteContactlessSemSenha: Double,
    private val permiteCompraInternacional: Boolean,
    private val permiteContactless: Boolean,
    private val permiteControleMCC: Boolean,
    private val permiteEcommerce: Boolean,
    private val permiteSaque: Boolean,
    private val permiteTarjaMagnetica: Boolean,
    private val permiteWallet: Boolean
) {
    /**
     * The constructor property is private, so this getter is how callers read permiteContactless.
     */
    fun isPermiteContactless(): Boolean {
        return permiteContactless
    }
}
