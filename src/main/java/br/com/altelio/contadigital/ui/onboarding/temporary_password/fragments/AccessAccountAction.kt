/*
 * Works as a no-argument callback for the result fragment. It opens the password-login screen with
 * the account, CPF and nickname from the onboarding view model, then closes the onboarding
 * activities.
 */
package br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments

import android.content.Intent
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity

internal class AccessAccountAction(private val fragment: TemporaryPasswordResultFragment): () -> Any {

    override fun invoke(): Any {
        val intent = Intent(fragment.requireContext(), AcessarContaSenhaActivity::class.java)

        intent.putExtra("conta", fragment.viewModel.loginAttributes.account)
        intent.putExtra("cpf", fragment.viewModel.loginAttributes.cpf)
        intent.putExtra("apelido", fragment.viewModel.loginAttributes.nickname)

        fragment.startActivity(intent)

        // This runs after startActivity, so the login screen is already launched when this
        // activity and those below it in its task are finished.
        fragment.requireActivity().finishAffinity()


        // Unit is returned because the callback's declared result type is Any.
        return Unit
    }

}
