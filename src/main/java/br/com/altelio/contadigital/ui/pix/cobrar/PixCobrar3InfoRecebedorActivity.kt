/*
 * Shows the charge-details step of a Pix charge from a PostQrCodeRequest passed as JSON in the
 * "modelo" extra. It fills the screen with the key, the holder's document, the holder's name, the
 * bank name and an optional amount. Clicks go to PixCobrar3ClickListener, with a numeric code for
 * each view. The nested callbacks act on this activity, and NavigateToQrCodeHandler updates the
 * shared mModelo before moving on to the QR code screen.
 */
package br.com.altelio.contadigital.ui.pix.cobrar

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import api.ApiClient
import api.TransferService
import api.client.FormatUtils
import br.com.altelio.contadigital.databinding.ActivityPixCobrar3InfoRecebedorBinding
import app.pix.cobrar.PixCobrar3ClickListener
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PostQrCodeRequest
import br.com.altelio.contadigital.model.response.PostQrCodeResponseModel
import com.google.gson.Gson
import java.text.NumberFormat
import java.util.Locale

class PixCobrar3InfoRecebedorActivity : BaseActivity2() {

    lateinit var binding: ActivityPixCobrar3InfoRecebedorBinding
    lateinit var mButtonContinuarDrawable: GradientDrawable
    /**
     * Set in onCreate from the intent extra and later read and changed by NavigateToQrCodeHandler,
     * so it must not be read before onCreate has assigned it.
     */
    lateinit var mModelo: PostQrCodeRequest

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPixCobrar3InfoRecebedorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (headerBinding().titleView as TextView).text = getString(R.string.pix_cobrar_txt20)

        // When the "modelo" extra is missing, the activity finishes and returns before any view
        // setup, so the code below can assume mModelo is initialized.
        intent.getStringExtra("modelo")
            ?.let { json -> mModelo = Gson().fromJson(json, PostQrCodeRequest::class.java) }
            ?: run {
                finish()
                return
            }

        // Mutate the drawable to create a unique copy for this instance.
        val drawable = ContextCompat.getDrawable(this, R.drawable.rounded_button_stroke_emprestimo_azul)!!.mutate() as GradientDrawable
        mButtonContinuarDrawable = drawable

        // Set the initial state of the continue button.
        (binding.editPhoneButton as Button).background = drawable
        (binding.editPhoneButton as Button).isEnabled = true
        (binding.editPhoneButton as Button).isClickable = true
        // The color is applied to the mutated copy that now backs the button, so the shared
        // resource drawable keeps its own color.
        mButtonContinuarDrawable.setColor(ContextCompat.getColor(this, R.color.buttonColorEmprestimo))
        (binding.editPhoneButton as Button).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))

        (binding.endEntregaButton as ConstraintLayout).post(ActivityViewSetupTask(this, 12))

        (headerBinding().imageView as ImageView).setOnClickListener(PixCobrar3ClickListener(this, 0))

        (binding.apelidoText as TextView).text = mModelo.keyAddressing

        // The `!!` throws if no account data is loaded. On success the server's hideDocument text
        // is shown. On error the formatted document is masked locally, so the beneficiary line is
        // filled in either case.
        val cpf = ApiClient.accountData?.cpf!!
        val cpfFormatado = FormatUtils.formatDocument(cpf)
        TransferService(this).requestDocumentDescription(
            document = cpfFormatado,
            documentType = FormatUtils.DocumentUtils.detectDocumentType(cpfFormatado),
            onSuccess = { response ->
                binding.beneficiaryText.text = response?.hideDocument!!
            },
            onError = {
                binding.beneficiaryText.text = FormatUtils.DocumentUtils.maskDocument(cpfFormatado)
            }
        )
        (binding.endCorrespText as TextView).text = ApiClient.accountData?.name

        (binding.changePhotoButton as TextView).text = getString(R.string.nome_banco)

        // With no amount, the amount title, the amount text and its edit button are hidden.
        // Otherwise the value is shown in Brazilian currency format, so 12.5 appears as "R$
        // 12,50".
        if(mModelo.value == null){
            (binding.endResidTitleText as TextView).visibility = View.GONE
            (binding.endResidText as TextView).visibility = View.GONE
            (binding.editApelidoButton as ImageView).visibility = View.GONE
        }
        else{
            val value: Double? = mModelo.value!!.toDouble()
            (binding.endResidText as TextView).text = if (value == null) {
                "R$ 0,00"
            } else {
                // If formatting throws, the amount text is left empty instead of crashing the
                // screen.
                try {
                    val meuLocal = Locale("pt", "BR")
                    NumberFormat.getCurrencyInstance(meuLocal).format((value))
                } catch (e: Exception) {
                    ""
                }
            }
        }

        (binding.editPhoneButton as Button).setOnClickListener(PixCobrar3ClickListener(this, 1))
        (binding.editApelidoButton as ImageView).setOnClickListener(PixCobrar3ClickListener(this, 2))
        (binding.editEmailButton as ImageView).setOnClickListener(PixCobrar3ClickListener(this, 3))
    }

    /**
     * Callback with no arguments that closes this activity when invoked.
     */
    class FinishActivityCallback(
        private val activity: PixCobrar3InfoRecebedorActivity,
    ) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
    /**
     * Copies the generated qrCodeValue into mModelo and clears this task's activities with
     * finishAffinity. It then opens PixCobrar4CodigoPixActivity with the updated model, serialized
     * under the same "modelo" key that onCreate reads.
     */
    class NavigateToQrCodeHandler(
        private val activity: PixCobrar3InfoRecebedorActivity,
    ) : (PostQrCodeResponseModel) -> Unit {
        override fun invoke(result: PostQrCodeResponseModel) {
            activity.mModelo.qrCodeValue = result.qrCodeValue
            activity.finishAffinity()
            val intent = Intent(activity, PixCobrar4CodigoPixActivity::class.java)
            intent.putExtra("modelo", Gson().toJson(activity.mModelo))
            activity.startActivity(intent)
        }
    }
    /**
     * Callback with no arguments that does nothing, for callers that need a () -> Unit with no
     * reaction.
     */
    object NoOpCallback : () -> Unit {
        override fun invoke() {
        }
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }

    /**
     * Back presses trigger the header image's click listener (code 0), so the system back button
     * and the on-screen back icon behave the same.
     */
    override fun onBackPressed() {
        (headerBinding().imageView as ImageView).performClick()
    }
}
