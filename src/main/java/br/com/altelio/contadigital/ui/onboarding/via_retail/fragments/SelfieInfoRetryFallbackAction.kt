package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

class SelfieInfoRetryFallbackAction(
    private val fragment: SelfieInfoViaRetailFragment,
    private val token: String
) : Function0<Unit> {
    /**
     * Behaves like SelfieInfoRetryAction: reruns handleGaltalorToken with the unchanged token.
     */
    override fun invoke() {
        fragment.handleGaltalorToken(token)
    }
}
