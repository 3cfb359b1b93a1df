/*
 * Handles clicks on the account-access screen, choosing what to do by the action code fixed at
 * construction. Codes 1 to 4 navigate (home then finish, finish, support screen, chat), and 0
 * shows an info popup anchored to an image view. Any other code sends a password-info request, but
 * only when both validity flags are true and the account and CPF are present; the request goes out
 * asynchronously through a cached service, and the success and failure objects handle the reply.
 */
package app.access.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import api.DeviceAuthenticator
import api.PasswordInfoCallback
import api.client.AccountHelper
import android.content.res.Resources
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PasswordInfoRequestModel
import br.com.altelio.contadigital.service.AutenticacaoContract
import br.com.altelio.contadigital.ui.AtendimentoActivity
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.home.HomeActivity
import kotlin.jvm.internal.Ref

/** Listener para clicks em componentes da [AcessarContaActivity] **/
class AcessarContaClickListener(private val activity: AcessarContaActivity, private val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            // Any action other than 0..4 requests the password info for the entered account
            !in 0..4 -> {
                // Both flags must be exactly true, so a false value in either flag means the click
                // does nothing.
                if (activity.validity.first == true && activity.validity.second == true) {
                    if (!activity.userAccessData.shownAccountNumber.isNullOrEmpty() && !activity.userAccessData.cpfDigits.isNullOrEmpty()) {
                        var contaLimpa = activity.userAccessData.shownAccountNumber ?: ""
                        // Accounts longer than 7 characters are cut to their first 10, so a
                        // 12-character value keeps 10 and a 6-character value is left as it is.
                        if (contaLimpa.isNotEmpty() && contaLimpa.length > 7) {
                            contaLimpa = contaLimpa.take(10)
                        }
                        val authenticator = DeviceAuthenticator(activity)
                        val cpf = activity.userAccessData.cpfDigits!!
                        // The trimmed account travels to the success callback inside a mutable
                        // reference holder.
                        val onSuccess = PasswordListCallback(activity, Ref.ObjectRef<String>().apply {
                            element = contaLimpa
                        })
                        val onFailure = LoginFailureDialog(activity)
                        // The CPF is sent as bare digits, so "123.456.789-09" becomes
                        // "12345678909".
                        val request = PasswordInfoRequestModel(cpf.replace(".", "").replace("-", ""))
                        val client = authenticator.apiClient
                        // Reuse the cached service or create it with the (lazily built) Retrofit instance
                        val service = if (client.services.containsKey(AutenticacaoContract::class.java)) {
                            client.services[AutenticacaoContract::class.java] as AutenticacaoContract
                        } else {
                            val retrofit = client.retrofit ?: client.buildRetrofit()
                            client.retrofit = retrofit
                            val created = retrofit.create(AutenticacaoContract::class.java) ?: throw NullPointerException()
                            client.services[AutenticacaoContract::class.java] = created
                            created
                        }
                        // The call is asynchronous, and its result reaches PasswordInfoCallback,
                        // which is given the failure dialog, the success callback and the
                        // authenticator's context.
                        service.getPasswordInfo(request)
                            .enqueue(PasswordInfoCallback(onFailure, onSuccess, authenticator.context))
                    }
                }
            }
            // Opens the home screen and closes this one, so Back does not return here.
            1 -> {
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
            }
            4 -> {
                // Starts a chat through AccountHelper with a fixed identifier string.
                AccountHelper(activity).startChat("a2l0ZWk6MTg3ZDRiNDYtNGMyNy00YWRlLWIxMzQtOWNmMWJmMDFhMTM3")
            }
            3 -> {
                activity.startActivity(Intent(activity, AtendimentoActivity::class.java))
            }
            2 -> {
                activity.finish()
            }
            0 -> {
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popUpView = inflater.inflate(R.layout.dialog_login_info, null)

                val popupWindow = PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Together, these two settings let a touch outside the popup dismiss it and
                    // let the popup take key input.
                    isOutsideTouchable = true
                    isFocusable = true
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                // mutate() gives this drawable its own state, so recoloring it leaves other users
                // of the same resource unchanged.
                val background = (ContextCompat.getDrawable(activity, R.drawable.background_acessar_edittext)!!.mutate() as GradientDrawable).apply {
                    setColor(ContextCompat.getColor(activity, R.color.atendimento_black))
                }
                popupWindow.setBackgroundDrawable(background)

                // The offset is in dp: 213 on screens denser than 2x, otherwise 181.
                val deltaX = if (activity.resources.displayMetrics.density > 2f) {
                    213
                } else {
                    181
                }

                // The dp offset is scaled by the system density and negated to move the popup left
                // of the anchor; at density 3, 213 becomes -639 px.
                popupWindow.showAsDropDown(activity.binding.fifthView as ImageView, (deltaX * Resources.getSystem().displayMetrics.density).toInt() * -1, 0)
            }
        }
    }
}
