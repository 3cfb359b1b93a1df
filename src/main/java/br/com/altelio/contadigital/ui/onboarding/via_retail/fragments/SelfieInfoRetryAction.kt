package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

class SelfieInfoRetryAction(
        private val fragment: SelfieInfoViaRetailFragment,
        private val token: String
) : () -> Unit {
    /**
     * Retries handleGaltalorToken with the same liveness token; no new capture is started.
     */
    override fun invoke() {
        fragment.handleGaltalorToken(token)
    }
}
