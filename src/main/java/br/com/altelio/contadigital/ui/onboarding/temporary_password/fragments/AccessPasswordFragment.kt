/*
 * Handles the typed access password in one of two ways, chosen by whether retailOnboardingData is
 * set on the shared view model. In the retail flow it only stores the password in pendingList and
 * moves to the transaction-password info screen. Otherwise it calls changeTemporaryPassword2 and
 * lets AccessPasswordResultHandler react to the result.
 */
package br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.clicks.PasswordInputFragment
import app.options.OnboardingViewModel
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.request.onboarding_request.Password
import ui.temporarypassword.callbacks.AccessPasswordResultHandler
import ui.temporarypassword.callbacks.PasswordIdMatcher

/**
 * Access-password step. In the retail onboarding the password is kept with the others and sent
 * with the transaction password; otherwise it replaces the temporary one at once.
 */
class AccessPasswordFragment : PasswordInputFragment() {

    val viewModel: OnboardingViewModel by activityViewModels()

    override val passwordValidator: (String) -> Any
        get() = { password ->
            if (viewModel.retailOnboardingData != null) {
                val accessPassword = Password(password, PasswordTypeEnum.ACCESS.value)
                // The entries PasswordIdMatcher matches are removed before the add, so typing the
                // password again replaces the earlier one instead of keeping both.
                viewModel.pendingList.removeAll(PasswordIdMatcher(accessPassword))
                viewModel.pendingList.add(accessPassword)
                findNavController().navigate(R.id.action_accessPasswordNavigation_to_transactionPasswordInfoNavigation)
            } else {
                // The result is observed with the view's lifecycle, so it is dropped once this
                // view is destroyed.
                viewModel.changeTemporaryPassword2(
                    viewModel.loginAttributes.cpf,
                    password,
                    PasswordTypeEnum.ACCESS
                ).observe(viewLifecycleOwner, Observer(AccessPasswordResultHandler(this)))
            }
        }
}
