/*
 * Acts on the result of the code check. If true, it opens EditarTelefoneSenhaActivity with the
 * unmasked new phone in the "phone" extra. If false, it shows the invalid SMS code dialog.
 */
package telefone.handlers

import android.content.Intent
import br.com.altelio.contadigital.ui.home.perfil.telefone.EditarTelefoneSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.telefone.PerfilEditTelefoneActivity
import app.dialogs.InvalidSmsCodeDialog

class PhoneValidationCallback(private val activity: PerfilEditTelefoneActivity) : Function1<Boolean, Unit> {
    override fun invoke(t: Boolean) {
        // In both cases this activity stays open, because startActivity does not finish it.
        if (t) {
            // Strips the mask and inner spaces, so "(11) 91234-5678" becomes "11912345678";
            // trim only removes outer whitespace.
            val phone = activity.newPhone.replace("(", "").replace(")", "").replace("-", "").replace(" ", "").trim().toString()
            val intent = Intent(activity, EditarTelefoneSenhaActivity::class.java)
            intent.putExtra("phone", phone)
            activity.startActivity(intent)
        }
        else InvalidSmsCodeDialog().show(activity.supportFragmentManager, "")
    }
}
