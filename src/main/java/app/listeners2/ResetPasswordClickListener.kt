/*
 * Handles the buttons of EsqueciSenhaNovaSenhaActivity: mode 0 plays the closing constraint
 * animation, and any other value submits the new password while ApiClient reports no login. A
 * submission checks that the two fields match and hold exactly 6 characters. It then encrypts the
 * value with AES/CBC under ApiConfig's key and an IV cut from ApiClient.token, and sends it
 * through EsqueciSenhaContract.finalizaProcesso. A validation failure leaves a string id in error,
 * which the end of the method turns into a dialog; the call's success lambda opens
 * EsqueciSenhaSucessoTroca.
 */
package app.listeners2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import api.ApiClient
import api.FinalizaProcessoCallback
import api.client.ApiConfig
import api.client.CenterDialogRunnable
import api.client.TransitionUtils
import app.errors.NullResponseException
import util.WindowUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.request.EsqueciSenhaRequestModel
import br.com.altelio.contadigital.service.EsqueciSenhaContract
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaNovaSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaSucessoTroca
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ResetPasswordClickListener(
    private val activity: EsqueciSenhaNovaSenhaActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Here the animated layout is footerLayout, not contentLayout as on the question
                // screen.
                val contentLayoutId = activity.binding.footerLayout.id
                val scrollViewId = activity.binding.scrollView.id
                val onAnimationEnd = EsqueciSenhaNovaSenhaActivity.FinishAction(activity)
                TransitionUtils.animateConstraints(
                    activity,
                    contentLayoutId,
                    scrollViewId,
                    onAnimationEnd,
                    false
                )
            }
            else -> {
                if (!ApiClient.isLoggedIn) {
                    // error stays null on the path that sends the request, so the closing dialog
                    // appears only after a validation failure.
                    var error: Int? = null
                    var password: String? = null

                    // The new password is read from emailInput and its confirmation from
                    // passwordInput.
                    val newPassField = activity.binding.emailInput.text
                    val confirmField = activity.binding.passwordInput.text
                    // Equality is checked before length, so entries that differ show aviso2 even
                    // when both are too short: "123" and "124" give aviso2, "12345" twice gives
                    // aviso1, and "123456" twice proceeds.
                    if (newPassField.toString() == confirmField.toString()) {
                        if (newPassField.toString().length == 6
                        ) {
                            val key = ApiConfig.current.key
                            // The token must be non-null and at least 14 characters long, because
                            // the !! and the substrings run outside the try and would throw out of
                            // onClick.
                            val token = ApiClient.token!!
                            // The three slices cover indices 1–10, 5–8 and 12–13, which are 10, 4
                            // and 2 characters. cipher.init rejects an IV whose bytes are not 16
                            // long, which ends in the catch below.
                            val iv = WindowUtils.joinParts(
                                token.substring(1, 11),
                                token.substring(5, 9),
                                token.substring(12, 14)
                            )
                            try {
                                val charset: Charset = Charset.forName("UTF8")
                                val ivector = IvParameterSpec(iv.toByteArray(charset))
                                // SecretKeySpec takes bytes 0 to 31 of the key's UTF-8 form,
                                // giving a 256-bit AES key. A key shorter than 32 bytes throws
                                // inside the try, which leaves password null.
                                val key1 = SecretKeySpec(
                                    key.toByteArray(Charsets.UTF_8),
                                    0,
                                    32,
                                    "AES"
                                )
                                // PKCS5 padding fills whole 16-byte blocks, so a 6-character ASCII
                                // password encrypts to one block, which NO_WRAP Base64 turns into
                                // 24 characters on a single line.
                                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                                cipher.init(Cipher.ENCRYPT_MODE, key1, ivector)
                                password = Base64.encodeToString(
                                    cipher.doFinal(
                                        newPassField.toString()
                                            .toByteArray(Charset.forName("UTF8"))
                                    ),
                                    Base64.NO_WRAP
                                )
                            } catch (ex: Exception) {
                                // password stays null when encryption fails
                            }
                            // Both fields of the request get the same ciphertext, and both are
                            // null if encryption failed; the request is sent either way.
                            val esqueciSenhaRequestModel: EsqueciSenhaRequestModel =

                                EsqueciSenhaRequestModel(password, password)

                            var userId: String = activity.userId
                            var esqueci_senha_id: String = activity.forgetId
                            // tipoSenha 1 selects TRANSACTION and any other value selects ACCESS;
                            // only the enum's value goes into the call.
                            var senha_tipo: PasswordTypeEnum = if (activity.tipoSenha == 1
                            ) {
                                PasswordTypeEnum.TRANSACTION
                            } else {
                                PasswordTypeEnum.ACCESS
                            }

                            val repository = activity.repository
                            val apiClient = repository.apiClient
                            val services = apiClient.services
                            // reuse the cached service or create it through Retrofit
                            val contract: EsqueciSenhaContract
                            // The services map is keyed by interface class, so the first submit
                            // builds the contract and later submits reuse the stored one.
                            if (services.containsKey(EsqueciSenhaContract::class.java)) {
                                contract = services[EsqueciSenhaContract::class.java] as EsqueciSenhaContract
                            } else {
                                // An existing Retrofit instance is kept; a newly created one is
                                // stored back on apiClient, so the next creation reuses it.
                                val retrofit = apiClient.retrofit ?: apiClient.createRetrofit()
                                apiClient.retrofit = retrofit
                                // If create yields null, NullResponseException is thrown with
                                // argument 0, out of onClick and before any request is made.
                                contract = retrofit.create(EsqueciSenhaContract::class.java)
                                    ?: throw NullResponseException(0)
                                services[EsqueciSenhaContract::class.java] = contract
                            }
                            // enqueue sends the request asynchronously and onClick returns at
                            // once; FinalizaProcessoCallback receives the lambda below together
                            // with repository.activity.
                            contract.finalizaProcesso(
                                ApiConfig.current.clientId,
                                ApiClient.sessionId,
                                userId,
                                senha_tipo.value,
                                esqueci_senha_id,
                                esqueciSenhaRequestModel
                            ).enqueue(
                                FinalizaProcessoCallback(
                                    {
                                        // The success screen gets SenhaTipo mapped from tipoSenha
                                        // as in the request; this activity is not finished here.
                                        val i = Intent(
                                            activity,
                                            EsqueciSenhaSucessoTroca::class.java
                                        )
                                        if (activity.tipoSenha == 1
                                        ) {
                                            i.putExtra(
                                                "SenhaTipo",
                                                PasswordTypeEnum.TRANSACTION.value
                                            )
                                        } else {
                                            i.putExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
                                        }
                                        activity.startActivity(i)

                                    },
                                    repository.activity
                                )
                            )
                        } else {
                            error = R.string.esqueci_senha_nova_senha_aviso1
                        }
                    } else {
                        error = R.string.esqueci_senha_nova_senha_aviso2
                    }
                    // This runs after every branch, but only a validation failure leaves error
                    // set; its string id becomes the dialog's message.
                    error?.let {
                        var error_title: String = activity.getString(R.string.info_dialog_title)
                        var error_message: String = activity.getString(it)
                        val error_button: String = activity.getString(R.string.info_dialog_button)

                        // The dialog is posted to the main looper, and its empty action means
                        // closing it does nothing more.
                        Handler(Looper.getMainLooper()).post(
                            CenterDialogRunnable(
                                activity,
                                R.mipmap.ic_aviso_amarelo,
                                error_title,
                                error_message,
                                error_button,
                                false,
                                {}
                            )
                        )
                    }
                }
            }
        }
    }
}
