package br.com.altelio.contadigital.ui.acesso

import android.content.Intent
import br.com.altelio.contadigital.model.DeviceModel
import br.com.altelio.contadigital.ui.onboarding.temporary_password.TemporaryPasswordActivity
import com.google.gson.Gson

/**
 * The server asks for the password to be defined (first login with the temporary password): the
 * temporary password flow opens with the same extras the onboarding screens pass it.
 */
class FirstLoginHandler(private val activity: AcessarContaSenhaActivity) : (DeviceModel) -> Unit {
    override fun invoke(device: DeviceModel) {
        val intent = Intent(activity, TemporaryPasswordActivity::class.java)
        intent.putExtra("cpf", activity.cpf)
        intent.putExtra("nickname", activity.nickname)
        intent.putExtra("account", activity.accountNumber)
        // The device object travels as JSON text, not as a Parcelable extra.
        intent.putExtra("device", Gson().toJson(device))
        activity.startActivity(intent)
    }
}
