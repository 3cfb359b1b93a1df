package app.listeners

import androidx.navigation.fragment.NavHostFragment
import android.view.View
import app.dialog.DialogHelper
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.via_retail.fragments.ChangeEmailViaRetailFragment

/**
 * Listener para os clicks do fragment ChangeEmailViaRetailFragment. É passado um número [clickType]
 * para identificar qual botão foi clicado.
 *
 * O valor 0 identifica o clique de retornar.
 * O valor 1 identifica o clique de continuar.
 *
 * O fragment ChangeEmailViaRetailFragment é passado para ser usado na navegação.
 */
class ChangeEmailClickListener(val fragment: ChangeEmailViaRetailFragment,
                               val clickType: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        // Only 0 takes the back path. Any other value, not just 1, runs the continue path.
        when (clickType) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            else -> {
                // The e-mail is read from stepButton's text. When it is empty, nothing happens and
                // no dialog is shown.
                val input = fragment.binding.stepButton.text.toString()
                if (input.isNotEmpty()) {
                    val context = fragment.requireContext()
                    val formatted = DialogHelper.formatHtml(
                            context,
                            R.string.input_forms_bottom_sheet_confirm_email,
                            listOf(input)
                    )
                    val title = context.getString(R.string.hm_alert_title)
                    val message = formatted.toString().replace("[", "").replace("]", "")
                    val positiveText = context.getString(R.string.sim)
                    // The confirm listener receives the raw input, not the formatted text shown in
                    // the message.
                    val positiveAction = ChangeEmailViaRetailFragment.ChangeEmailConfirmListener(fragment, input)
                    val negativeText = context.getString(R.string.nao)
                    // The negative button gets no action of its own.
                    DialogHelper.showCancelableDialog(
                            context,
                            title,
                            message,
                            positiveText,
                            positiveAction,
                            negativeText
                    )
                }
            }
        }
    }
}
