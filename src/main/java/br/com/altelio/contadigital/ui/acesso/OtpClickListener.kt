package br.com.altelio.contadigital.ui.acesso

import android.content.Intent
import br.com.altelio.contadigital.model.DeviceModel
import br.com.altelio.contadigital.ui.onboarding.otp_new_device.OTPNewDeviceActivity
import com.google.gson.Gson

/**
 * The login found another device registered for the account: the new phone is confirmed by SMS
 * code before the login can go on.
 */
class OtpClickListener(private val activity: AcessarContaSenhaActivity) : (DeviceModel) -> Unit {
    override fun invoke(device: DeviceModel) {
        val intent = Intent(activity, OTPNewDeviceActivity::class.java)
        intent.putExtra("cpf", activity.cpf)
        intent.putExtra("nickname", activity.nickname)
        intent.putExtra("account", activity.accountNumber)
        // The device object travels as JSON text, not as a Parcelable extra.
        intent.putExtra("device", Gson().toJson(device))
        activity.startActivity(intent)
    }
}
