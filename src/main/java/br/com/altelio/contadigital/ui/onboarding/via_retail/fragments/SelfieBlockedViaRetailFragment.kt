/*
 * Shows a notice that the selfie step is blocked, with an image and a single button that ends the
 * onboarding.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import br.com.altelio.contadigital.R
import app.clicks.BaseNotificationFragment

/**
 * Selfie blocked step of the retail onboarding.
 */
class SelfieBlockedViaRetailFragment : BaseNotificationFragment() {

    override val titleRes: Int
        get() = R.string.via_retail_selfie_blocked_title

    override val subtitleRes: Int
        get() = R.string.via_retail_selfie_blocked_subtitle

    override val imageRes: Int
        get() = R.mipmap.phone_error_hand

    override val buttonLabel: Int
        get() = R.string.via_retail_button_label_understood

    /**
     * Finishes the whole host activity rather than navigating back.
     */
    override val onButtonClick: () -> Any
        get() = { requireActivity().finish() }
}
