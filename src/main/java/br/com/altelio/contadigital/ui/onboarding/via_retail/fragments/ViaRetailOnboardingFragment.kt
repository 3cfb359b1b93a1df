/*
 * Opening screen of the flow. It supplies the title, subtitle and image resources to
 * BaseNotificationFragment, and its button moves on to the OTP phone screen.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import androidx.navigation.fragment.findNavController
import app.clicks.BaseNotificationFragment
import br.com.altelio.contadigital.R

/**
 * Introductory feature screen.
 */
class ViaRetailOnboardingFragment : BaseNotificationFragment() {

    override val titleRes: Int
        get() = R.string.via_retail_home_title
    override val subtitleRes: Int
        get() = R.string.via_retail_home_subtitle
    override val imageRes: Int
        get() = R.mipmap.phone_emoji_happy
    /**
     * The navigation action ID is only valid while this fragment is the current destination.
     */
    override val onButtonClick: (() -> Any)
        get() = { findNavController().navigate(R.id.action_viaRetailOnboardingFragment_to_OTPPhoneViaRetailFragment) }
}
