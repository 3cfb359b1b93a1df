/*
 * Handles clicks on the transfer confirmation screen, choosing the behaviour from the action fixed
 * at construction. The favourite banner flips activity.confirmed and copies it into the pending
 * transfer, and the Pix path later carries it into the payment. Confirming branches on
 * tipoTransferencia. Type 0 asks the user to pick a transfer type. Type 1 builds a
 * PagamentoPixModel from the transfer, the decrypted stored CPF and the bank list that
 * ListaBancosCallback loaded, then passes it as JSON to the password screen. Type 2 sends the
 * transfer to the account API and continues asynchronously in OpenPasswordAction or
 * SaveErrorAction.
 */
package app.transfer.receipt

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import api.ApiClient
import api.TransferCallback
import api.client.ApiConfig
import api.client.CenterDialogRunnable
import api.client.DeviceUtils
import api.client.TransitionUtils
import app.errors.NullResponseException
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixTipoContaEnum
import br.com.altelio.contadigital.enums.TipoPixEnum
import br.com.altelio.contadigital.enums.TipoPixOperacao
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.service.TransferenciaContract
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaConfirmarActivity
import com.google.gson.Gson
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.Certificate
import javax.crypto.Cipher

/**
 * The action picks the behaviour: 0 animates the screen closed with CloseAction, 1 opens the
 * calendar filtered to transfers, 3 (the banner) toggles favourite, and any other value (2, the
 * Continue button) confirms the transfer.
 */
class TransferenciaConfirmarClickListener(private val activity: TransferenciaConfirmarActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> TransitionUtils.animateConstraints(
                activity,
                activity.binding.containerLayout.id,
                activity.binding.contentView.id,
                TransferenciaConfirmarActivity.CloseAction(activity),
                false
            )
            1 -> {
                val i = Intent(activity, PTRCalendarioActivity::class.java)
                i.putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                activity.startActivity(i)
            }
            3 -> {
                // The toggled flag is written into the transfer here, so the Pix path reads the
                // latest choice through transferencia.favorite.
                activity.confirmed = !activity.confirmed
                activity.transferencia?.favorite = activity.confirmed

                val drawable = if (activity.confirmed) {
                    ContextCompat.getDrawable(activity, R.mipmap.ic_favorito_on)
                } else {
                    ContextCompat.getDrawable(activity, R.mipmap.ic_favorito_off)
                }

                activity.binding.favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
            else -> {
                // Any tipoTransferencia other than 0, 1 or 2 makes the Continue button do nothing.
                when (activity.tipoTransferencia) {
                    // The warning dialog is queued on the main looper rather than shown inside
                    // this click handler.
                    0 -> Handler(Looper.getMainLooper()).post(
                        CenterDialogRunnable(activity,
                            R.mipmap.ic_aviso_amarelo,
                            "",
                            activity.getString(R.string.tipo_transferencia_selecionar),
                            activity.getString(R.string.tipo_transferencia_button),
                            false,
                            TransferenciaConfirmarActivity.NoOpAction)
                    )
                    1 -> {
                        // A new payment model is built on every click, so nothing from an earlier
                        // attempt carries over.
                        activity.mPagamentoPix = PagamentoPixModel(0)

                        var cpf = DeviceUtils.getPreference(activity, activity.getString(R.string.storage_perfil_Cpf))
                        // The stored CPF is RSA-encrypted with a key kept in the Android keystore
                        if (cpf != null) {
                            KeyStore.getInstance("AndroidKeyStore").load(null)
                            val alias = activity.getString(R.string.storage_chave_cpf)
                            // If the key alias is missing, keyPair is null and cipher.init fails;
                            // the same happens if the stored text will not decode. In those cases
                            // the catch sets cpf to null, which skips the same-person check.
                            cpf = try {
                                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                                keyStore.load(null)
                                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                                val privateKey = keyStore.getKey(alias, null) as PrivateKey?
                                val certificate: Certificate? = keyStore.getCertificate(alias)
                                val publicKey: PublicKey? = certificate?.publicKey
                                val keyPair = if (privateKey != null && publicKey != null) {
                                    KeyPair(publicKey, privateKey)
                                } else {
                                    null
                                }
                                cipher.init(Cipher.DECRYPT_MODE, keyPair?.private)
                                val decodedData = cipher.doFinal(Base64.decode(cpf, Base64.DEFAULT))
                                String(decodedData, Charsets.UTF_8)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        // Removes CPF/CNPJ punctuation, so "111.222.333-44" becomes "11122233344".
                        val jCPF = cpf.orEmpty().replace(".", "").replace("-", "").replace("/", "")

                        // This match only works if favoredDocument is also stored without
                        // punctuation. A match marks the payment as a transfer to the user
                        // themself and sets its type to CHAVE.
                        if (jCPF == activity.transferencia?.favoredDocument) {
                            activity.mPagamentoPix.markSamePerson()
                            activity.mPagamentoPix.setType(TipoPixEnum.CHAVE.value)
                        }

                        activity.mPagamentoPix.setBeneficiaryName(activity.transferencia?.favoredName)
                        activity.mPagamentoPix.setDocumentBeneficiary(activity.transferencia?.favoredDocument)

                        activity.mPagamentoPix.setBeneficiaryInstitutionName(activity.transferencia?.favoredBankName)
                        val banco = activity.transferencia?.favoredBankCode

                        var codigoBanco = ""
                        // Finds the first bank whose codigo equals the transfer's bank code and
                        // uses its ISPB. If the list has not loaded yet or no bank matches,
                        // codigoBanco stays blank.
                        for (modeloBanco in activity.mListaBancos) {
                            if (modeloBanco.codigo == banco) {
                                codigoBanco = modeloBanco.ispb.toString()
                                break
                            }
                        }

                        activity.mPagamentoPix.setBeneficiaryInstitutionCode(codigoBanco)

                        activity.mPagamentoPix.setBeneficiaryAccountNumber(activity.transferencia?.favoredAccountNumber)
                        activity.mPagamentoPix.setBeneficiaryAgencyCode(activity.transferencia?.favoredAgencyNumber)

                        // Only 1 (checking) and 2 (savings) are mapped; any other account type
                        // leaves the model's account type unset.
                        when (activity.transferencia?.favoredAccountType) {
                            1 -> activity.mPagamentoPix.setBeneficiaryAccountType(PixTipoContaEnum.ContaCorrente.value)
                            2 -> activity.mPagamentoPix.setBeneficiaryAccountType(PixTipoContaEnum.ContaPoupanca.value)
                        }

                        activity.mPagamentoPix.setTransactionValue(activity.transferencia?.transferValue)
                        activity.mPagamentoPix.setPaymentDate(activity.transferencia?.transferDate)
                        activity.mPagamentoPix.setFreeField(activity.transferencia?.observation)
                        // The payment needs a non-null transferencia here, while the setters above
                        // pass nulls through.
                        activity.mPagamentoPix.isFavorita = activity.transferencia!!.favorite

                        val i = Intent(activity, PixTransferirSenhaActivity::class.java)
                        val gson = Gson()
                        // The password screen rebuilds the payment from the "pagamento" JSON;
                        // "tipo" marks the operation as a transfer.
                        i.putExtra("pagamento", gson.toJson(activity.mPagamentoPix))
                        i.putExtra("tipo", TipoPixOperacao.Transferencia.value)
                        activity.startActivity(i)
                    }
                    2 -> {
                        val client = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
                        // This path also requires a loaded transferencia, since the whole object
                        // is sent as the request body.
                        val transferencia = activity.transferencia!!
                        val onSuccess = TransferenciaConfirmarActivity.OpenPasswordAction(activity)
                        val onError = TransferenciaConfirmarActivity.SaveErrorAction(activity)

                        // Reuse the cached service or create it from the client's Retrofit instance
                        val services = client.services
                        val service: TransferenciaContract
                        if (services.containsKey(TransferenciaContract::class.java)) {
                            service = services[TransferenciaContract::class.java] as TransferenciaContract
                        } else {
                            val retrofit = client.retrofit ?: client.buildRetrofit()
                            client.retrofit = retrofit
                            // If Retrofit returns null, NullResponseException is thrown and the
                            // service is not cached.
                            service = retrofit.create(TransferenciaContract::class.java) ?: throw NullResponseException(0)
                            services[TransferenciaContract::class.java] = service
                        }

                        // The call runs asynchronously, and TransferCallback sends the result to
                        // OpenPasswordAction on success or SaveErrorAction on failure.
                        service.preencheDadosTransferencia(
                            ApiConfig.current.applicationClientId,
                            ApiClient.sessionId,
                            ApiClient.accountData?.id.toString(),
                            transferencia.id.toString(),
                            transferencia
                        ).enqueue(TransferCallback(onSuccess, onError, activity))
                    }
                }
            }
        }
    }
}
