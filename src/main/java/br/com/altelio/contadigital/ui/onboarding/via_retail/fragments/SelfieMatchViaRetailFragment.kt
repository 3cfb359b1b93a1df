/*
 * Shows the successful selfie match screen of the retail onboarding. Its button moves the flow on
 * to the e-mail check step.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import androidx.navigation.fragment.NavHostFragment
import app.accesscontrol.MarginParams
import br.com.altelio.contadigital.R
import app.clicks.BaseNotificationFragment

/**
 * Selfie match step of the retail onboarding.
 */
class SelfieMatchViaRetailFragment : BaseNotificationFragment() {

    override val titleRes: Int
        get() = R.string.via_retail_selfie_match_title

    override val subtitleRes: Int
        get() = R.string.via_retail_selfie_match_subtitle

    override val imageRes: Int
        get() = R.mipmap.phone_success

    /**
     * The continue callback does nothing here, so only the button advances the flow.
     */
    override val onContinueCallback: () -> Any
        get() = { Unit }

    /**
     * Navigates with the action defined from this destination, so the fragment must be the current
     * destination when it is clicked.
     */
    override val onButtonClick: () -> Any
        get() = {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_selfieMatchViaRetailFragment_to_checkEmailViaRetailFragment)
        }

    override val buttonLabel: Int
        get() = R.string.via_retail_button_label_understood

    /**
     * Overrides the base image margins with fixed values.
     */
    override val currentImageMargins: MarginParams
        get() = MarginParams(30, 5, 10)
}
