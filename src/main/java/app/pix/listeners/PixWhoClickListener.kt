/*
 * Handles the choices on the who-to-pay step, picked by the action code. ACTION_PASSO_TRES
 * animates the content layout and hands off to ComContaParaQuemAction. ACTION_CHAVE_CPF_PROPRIA
 * reads the holder's stored CPF and decrypts it with the key pair under the storage_chave_cpf
 * alias. It then marks the payment as going to the same person and jumps to the bank screen.
 * ACTION_CONTA_SALVA and every other code open the name screen, differing only in pessoaFisica
 * being true or false. Each navigating path passes the activity's mPagamento as JSON.
 */
package app.pix.listeners

import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoPixEnum
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirBancoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComContaParaQuemActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirNomeActivity
import com.google.gson.Gson
import api.client.DeviceUtils
import api.client.TransitionUtils
import api.ApiClient
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

class PixWhoClickListener(private val activity: PixTransferirComContaParaQuemActivity,
                          private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ACTION_PASSO_TRES -> TransitionUtils.animateConstraints(activity, activity.binding.contentLayout.id,
                    activity.binding.scrollView.id,
                    PixTransferirComContaParaQuemActivity.ComContaParaQuemAction(activity), false)
            ACTION_CHAVE_CPF_PROPRIA -> {
                // A null preference skips decryption and ends in the failure toast below.
                var retCpf: String? = DeviceUtils.getPreference(activity, activity.getString(R.string.storage_perfil_Cpf))

                // O CPF salvo está cifrado com a chave RSA guardada no AndroidKeyStore
                if (retCpf != null) {
                    KeyStore.getInstance("AndroidKeyStore").load(null)
                    val alias = activity.getString(R.string.storage_chave_cpf)
                    // Any exception while loading the key store, fetching the key, initialising
                    // the cipher or decrypting turns retCpf into null, which also leads to the
                    // toast.
                    retCpf = try {
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                        val privateKey = keyStore.getKey(alias, null) as PrivateKey?
                        val publicKey = keyStore.getCertificate(alias)?.publicKey
                        // The pair is built only when both the private key and the certificate's
                        // public key exist; only the private half is used, for decryption.
                        val keyPair = if (privateKey != null && publicKey != null) {
                            KeyPair(publicKey, privateKey)
                        } else {
                            null
                        }
                        cipher.init(Cipher.DECRYPT_MODE, keyPair?.private)
                        // The stored value is Base64 text: it is decoded to bytes, decrypted with
                        // RSA PKCS#1 padding and read back as UTF-8.
                        val decodedData = cipher.doFinal(Base64.decode(retCpf, Base64.DEFAULT))
                        String(decodedData, Charsets.UTF_8)
                    } catch (e: Exception) {
                        null
                    }
                }

                if (retCpf != null) {
                    activity.mPagamento.apply {
                        // The payment is filled in before navigating: the same-person mark, the
                        // key type and the holder's name, which is null when ApiClient.accountData
                        // is null.
                        markSamePerson()
                        type = TipoPixEnum.CHAVE.value
                        beneficiaryName = ApiClient.accountData?.name
                        // Dots, hyphens and slashes are stripped, so 123.456.789-09 becomes
                        // 12345678909.
                        documentBeneficiary = retCpf.replace(".", "")
                                .replace("-", "")
                                .replace("/", "")
                    }

                    val intent = Intent(activity, PixTransferirBancoActivity::class.java).apply {
                        putExtra("pagamento", Gson().toJson(activity.mPagamento))
                    }

                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "Busca dos dados da conta falhou", Toast.LENGTH_LONG).show()
                }
            }
            ACTION_CONTA_SALVA -> {
                val intent = Intent(activity, PixTransferirNomeActivity::class.java).apply {
                    putExtra("pessoaFisica", true)
                    putExtra("pagamento", Gson().toJson(activity.mPagamento))
                }

                activity.startActivity(intent)
            }
            else -> {
                val intent = Intent(activity, PixTransferirNomeActivity::class.java).apply {
                    putExtra("pessoaFisica", false)
                    putExtra("pagamento", Gson().toJson(activity.mPagamento))
                }

                activity.startActivity(intent)
            }
        }
    }

    companion object {
        const val ACTION_PASSO_TRES = 0
        const val ACTION_CHAVE_CPF_PROPRIA = 1
        const val ACTION_CONTA_SALVA = 2
    }
}
