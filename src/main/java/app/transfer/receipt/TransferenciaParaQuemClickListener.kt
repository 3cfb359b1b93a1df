/*
 * Drives the choice of who receives the transfer, branching on the action code given at
 * construction. Code 2 sends to the user's own account. It reads the stored CPF preference and
 * decrypts it with the RSA private key held in the Android keystore under the alias from
 * storage_chave_cpf. It then strips punctuation, fills in the recipient name and document, and
 * skips ahead to bank selection. Code 3 and all other values open the name screen for an
 * individual or a company, while 0 and 1 animate the layout or open the transfer calendar.
 */
package app.transfer.receipt

import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.ApiClient
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaBancoActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaNomeActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaParaQuemActivity
import com.google.gson.Gson
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher
import api.client.DeviceUtils
import api.client.TransitionUtils

/**
 * Listener unificado para TransferenciaParaQuemActivity
 */
class TransferenciaParaQuemClickListener(
    val activity: TransferenciaParaQuemActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding.buttonView as ConstraintLayout).id,
                    (activity.binding.secondInput as NestedScrollView).id,
                    TransferenciaParaQuemActivity.OnTransitionEnd(activity),
                    false
                )
            }

            1 -> { // Abrir calendário
                val intent = Intent(activity, PTRCalendarioActivity::class.java).apply {
                    putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                }
                activity.startActivity(intent)
            }

            2 -> { // Sua própria conta
                val cpf = DeviceUtils.getPreference(
                    activity,
                    activity.getString(R.string.storage_perfil_Cpf)
                )?.let { value ->
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    val rsaKey = activity.getString(R.string.storage_chave_cpf)

                    // O CPF é guardado cifrado com a chave RSA do AndroidKeyStore
                    try {
                        val ks = KeyStore.getInstance("AndroidKeyStore")
                        ks.load(null)
                        val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

                        // The alias names both entries: the private key decrypts and the
                        // certificate supplies the public half. If either is missing, the key pair
                        // is null and init receives a null key.
                        val rsaPrivateKey = ks.getKey(rsaKey, null) as PrivateKey?
                        val rsaPublicKey = ks.getCertificate(rsaKey)?.publicKey

                        val rsaKeyPair =
                            if (rsaPrivateKey != null && rsaPublicKey != null)
                                KeyPair(rsaPublicKey, rsaPrivateKey)
                            else null

                        rsaCipher.init(Cipher.DECRYPT_MODE, rsaKeyPair?.private)
                        // The preference holds the RSA ciphertext as Base64 text. It is decoded
                        // with default flags, and the plaintext bytes are read as UTF-8.
                        val decrypted = rsaCipher.doFinal(Base64.decode(value, Base64.DEFAULT))
                        String(decrypted, Charsets.UTF_8)
                    } catch (_: Exception) {
                        null
                    }
                }

                cpf?.let {
                    // Only dots, dashes and slashes are removed, so a formatted CPF such as
                    // 111.222.333-44 becomes 11122233344; any other character stays.
                    val document = it
                        .replace(".", "")
                        .replace("-", "")
                        .replace("/", "")

                    activity.transferencia?.apply {
                        // The recipient name comes from the cached account data and is null when
                        // none is loaded.
                        favoredName = ApiClient.accountData?.name
                    }
                    activity.transferencia?.apply {
                        favoredDocument = document
                    }

                    val intent = Intent(activity, TransferenciaBancoActivity::class.java).apply {
                        putExtra("modelo", Gson().toJson(activity.transferencia))
                    }
                    activity.startActivity(intent)
                } ?: run {
                    Toast.makeText(
                        activity,
                        "Busca dos dados da conta falhou",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            3 -> { // Pessoa física
                // Both person-type branches send the unchanged transfer model. Only the
                // pessoaFisica extra differs: true here, and false for any other unlisted code.
                val intent = Intent(activity, TransferenciaNomeActivity::class.java).apply {
                    putExtra("modelo", Gson().toJson(activity.transferencia))
                    putExtra("pessoaFisica", true)
                }
                activity.startActivity(intent)
            }

            else -> { // Pessoa jurídica
                val intent = Intent(activity, TransferenciaNomeActivity::class.java).apply {
                    putExtra("modelo", Gson().toJson(activity.transferencia))
                    putExtra("pessoaFisica", false)
                }
                activity.startActivity(intent)
            }
        }
    }
}
