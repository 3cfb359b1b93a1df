/*
 * Opens AcessarContaSenhaActivity with the account, CPF and nickname from the login attributes as
 * extras. It then calls finishAffinity, which closes the current activity and those below it with
 * the same affinity, so back cannot return to onboarding.
 */
package br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments

import android.content.Intent
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity

class OTPResultAccessAccountAction(private val fragment: OTPResultFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.requireContext(), AcessarContaSenhaActivity::class.java)
        intent.apply {
            // These extra keys differ from the ones OTPResultFragment sends to
            // TemporaryPasswordActivity ("account", "nickname").
            putExtra("conta", fragment.viewModel.loginAttributes.account)
            putExtra("cpf", fragment.viewModel.loginAttributes.cpf)
            putExtra("apelido", fragment.viewModel.loginAttributes.nickname)
        }
        fragment.startActivity(intent)
        fragment.requireActivity().finishAffinity()
    }
}
