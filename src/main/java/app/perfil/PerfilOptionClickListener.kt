/*
 * One listener class serves every profile button, and the index given at construction picks the
 * action. Index 0 opens the photo dialog, 1 closes the activity, and the others start an edit
 * activity with extras. Current values are read from activity.dadosConta at click time, so they
 * reflect the last model bound by AccountDataBinder.
 */
package app.perfil

import android.content.Intent
import android.view.View

import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity
import br.com.altelio.contadigital.ui.home.perfil.apelido.PerfilEditApelidoActivity
import br.com.altelio.contadigital.ui.home.perfil.email.PerfilEditEmailActivity
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoActivity
import br.com.altelio.contadigital.ui.home.perfil.telefone.PerfilEditTelefoneActivity

import ui.dialog.TrocarFotoDialog

class PerfilOptionClickListener(
    private val activity: HomePerfilActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> { // Photo change trigger when index is 0
                // The flag is set before the dialog shows. PhotoRefreshAction clears it again when
                // the dialog is dismissed.
                activity.isPhotoDialogOpen = true
                val dialog = TrocarFotoDialog()
                dialog.initials = activity.initials
                dialog.onDismissCallback = PhotoRefreshAction(activity)
                dialog.show(activity.supportFragmentManager, "")
            }
            1 -> { // Close trigger when index is 1
                activity.finish()
            }
            2 -> { // Apelido trigger when index is 2
                // The current nickname is passed under "ValorAtual", together with Type "Apelido".
                val itNickName = Intent(activity, PerfilEditApelidoActivity::class.java)
                    .putExtra("Type", "Apelido")
                    .putExtra("ValorAtual", activity.dadosConta.nick)
                activity.startActivity(itNickName)
            }
            3 -> { // E-mail trigger when index is 3
                val itEmail = Intent(activity, PerfilEditEmailActivity::class.java)
                    .putExtra("Type", "Email")
                    .putExtra("ValorAtual", activity.dadosConta.mail)
                activity.startActivity(itEmail)
            }
            4 -> { // Phone number trigger when index is 4
                // Unlike the nickname and e-mail editors, the phone editor gets no "Type" extra,
                // only the current value.
                val itPhone = Intent(activity, PerfilEditTelefoneActivity::class.java)
                    .putExtra("ValorAtual", activity.dadosConta.phone)
                activity.startActivity(itPhone)
            }
            5 -> { // Address trigger when index is 5
                // Both addresses open the same editor with no current value. The "TypeEnd" extra
                // alone tells them apart: "Residencia" here, "Entrega" below.
                val itAddress = Intent(activity, PerfilEditEnderecoActivity::class.java)
                    .putExtra("TypeEnd", "Residencia")
                activity.startActivity(itAddress)
            }
            else -> { // Delivery address trigger when index is different from others
                val itAddressDelivery = Intent(activity, PerfilEditEnderecoActivity::class.java)
                    .putExtra("TypeEnd", "Entrega")
                activity.startActivity(itAddressDelivery)
            }
        }
    }
}
