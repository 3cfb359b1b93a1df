package app.listeners

import androidx.navigation.fragment.NavHostFragment
import android.view.View
import app.dialog.DialogHelper
import app.options.OnboardingViewModel
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.via_retail.fragments.CheckEmailViaRetailFragment

/**
 * Listener para os clicks do fragment CheckEmailViaRetailFragment. É passado um número [clickType]
 * para identificar qual botão foi clicado.
 *
 * O valor 0 identifica o clique de desconsiderar e-mail.
 * O valor 1 identifica o clique de corrigir e-mail.
 * O valor 2 identifica o clique de manter e-mail.
 *
 * O fragment CheckEmailViaRetailFragment é passado para ser usado diversas vezes, seja para disparar
 * diálogos ou para navegação.
 */
class CheckEmailClickListener(val fragment: CheckEmailViaRetailFragment, val clickType: Int)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only 0 and 1 are matched exactly. Any other value takes the keep-e-mail path.
        when (clickType) {
            0 -> {
                val context = fragment.requireContext()
                val title = context.getString(R.string.hm_alert_title)
                val message = context.getString(R.string.via_retail_bottom_sheet_info_disregarded)
                val positiveText = context.getString(R.string.sim)
                // The disregard action runs only if the user confirms with the positive button.
                val positiveAction = CheckEmailViaRetailFragment.CheckEmailDisregardListener(fragment)
                val negativeText = context.getString(R.string.nao)
                DialogHelper.showCancelableDialog(
                    context,
                    title,
                    message,
                    positiveText,
                    positiveAction,
                    negativeText
                )
            }
            1 -> {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_checkEmailViaRetailFragment_to_changeEmailViaRetailFragment)
            }
            else -> {
                fragment.viewModel.run {
                    // currentEmail is stored in pendingPassword before navigating, so it is set
                    // when the next screen opens.
                    pendingPassword = fragment.currentEmail
                }
                NavHostFragment.findNavController(fragment).navigate(R.id.action_checkEmailViaRetailFragment_to_accessPasswordInfoFragment)
            }
        }
    }

}
