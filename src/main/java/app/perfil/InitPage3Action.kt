/*
 * Runs after the bounds animation. It sets the modal header title and attaches a
 * PerfilOptionClickListener to each profile control. Each listener gets an index that selects its
 * action, so these indices must stay in step with that listener's when branches.
 */
package app.perfil

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity

class InitPage3Action(
    private val activity: HomePerfilActivity
) : () -> Unit {
    override fun invoke() {
        activity.cabecalhoModal.title.text = activity.getString(R.string.hp_title)

        activity.binding.profileBinding.changePhotoButton.setOnClickListener(PerfilOptionClickListener(activity, 0)) // Photo change
        activity.cabecalhoModal.back.setOnClickListener(PerfilOptionClickListener(activity, 1)) // Close
        activity.binding.profileBinding.editNickname.setOnClickListener(PerfilOptionClickListener(activity, 2)) // Apelido
        activity.binding.profileBinding.editEmail.setOnClickListener(PerfilOptionClickListener(activity, 3)) // E-mail
        activity.binding.profileBinding.editPhone.setOnClickListener(PerfilOptionClickListener(activity, 4)) // Phone number
        activity.binding.profileBinding.editHomeAddress.setOnClickListener(PerfilOptionClickListener(activity, 5)) // Address
        // Index 6 has no branch of its own and falls into the listener's else case.
        activity.binding.profileBinding.editMailingAddress.setOnClickListener(PerfilOptionClickListener(activity, 6)) // Delivery address
    }
}
