/*
 * Shows the first screen for returning a Pix payment. It reads a statement entry passed as JSON in
 * the "item" extra, fills the read-only fields and the editable amount, and styles the continue
 * button. Clicks on the button, the header image and the two edit icons go to
 * StartActivityClickListener with indexes 0 to 3. The back key replays the header image click.
 * Results for request codes 42 and 69 write the new description or amount back into the shared
 * model and the screen.
 */
package br.com.altelio.contadigital.ui.pix.devolver

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.TransferService
import api.client.FormatUtils
import app.binding.PixDevolver1StartBinding
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import app.pix.devolver.DocumentDescriptionCallback
import app.pix.devolver.SetTextCallback
import app.pix.devolver.StartActivityClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel
import com.google.gson.Gson
import java.text.NumberFormat
import java.util.Locale

class PixDevolver1StartActivity :  BaseActivity2() {

    override fun useTransparentStatusBar() = false
    override fun useLightStatusBar() = false

    /**
     * Holds the views of the inflated layout; it is set first in onCreate and used by every other
     * method.
     */
    lateinit var binding: PixDevolver1StartBinding
    /**
     * Shared by every method here; edits coming back from other screens are written into this
     * object.
     */
    lateinit var extratoPixResponseModel: ExtratoPixResponseModel

    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * mutate() gives this button its own drawable state, so setColor below does not recolor other
     * views that use the same resource.
     */
    lateinit var mButtonContinuarDrawable: GradientDrawable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixDevolver1StartBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        (binding.headerItems.titleView as TextView).text = getString(R.string.pix_devolver_txt13)

        mButtonContinuarDrawable = ContextCompat.getDrawable(
            this,
            R.drawable.rounded_button_stroke_emprestimo_azul
        )!!.mutate() as GradientDrawable

        binding.button.background = mButtonContinuarDrawable
        binding.button.isEnabled = true
        binding.button.isClickable = true


        val color = ContextCompat.getColor(
            this,
            R.color.buttonColorEmprestimo
        )

        mButtonContinuarDrawable.setColor(color)

        val colorButton =  ContextCompat.getColor(
            this,
            R.color.colorWhite
        )
        binding.button.setTextColor(colorButton)




        // The extra is required: without it the lateinit model stays unset and the reads below
        // throw.
        intent.getStringExtra("item")?.let {
            extratoPixResponseModel = Gson().fromJson(it, ExtratoPixResponseModel::class.java)
        }

        // Configurar dados iniciais
        binding.info1Text.text = FormatUtils.formatDocument(extratoPixResponseModel.payingDocument)
        // The amount is held as a Float and widened to Double before formatting.
        binding.info2Text.text = FormatUtils.formatCurrency(extratoPixResponseModel.value.toDouble())

        extratoPixResponseModel.movementDate?.let {
            val date = FormatUtils.reformatDateTime(it,"dd/MM/yyyy HH:mm:ss")
            binding.info3Text.text = date
        }
        // Informações não editáveis
        binding.info4Text.text = extratoPixResponseModel.name
        val info5Text = FormatUtils.formatDocument(extratoPixResponseModel.beneficiaryDocument)
        // The type is detected from the formatted document and stored on the model before it is
        // passed to the request below.
        extratoPixResponseModel.documentType =
            FormatUtils.DocumentUtils.detectDocumentType(info5Text)
        val api = TransferService(this)
        // Shows the document as the server hides it, or masked here when the request fails.
        api.requestDocumentDescription(
            info5Text,
            extratoPixResponseModel.documentType,
            DocumentDescriptionCallback(this),
            SetTextCallback(this, info5Text)
        )
        binding.info6Text.text = extratoPixResponseModel.endToEnd
        binding.info7Text.text = extratoPixResponseModel.institution

        // Trata descrição original:
        val originalFreeField = extratoPixResponseModel.originalFreeField
        // When the original description is null or empty, both its label and its value are hidden.
        if (originalFreeField.isNullOrEmpty()) {
            binding.infoLabel8Text.visibility = View.GONE
            binding.info8Text.visibility = View.GONE
        } else {
            binding.info8Text.text = extratoPixResponseModel.originalFreeField
        }

        // Configurar campos editáveis
        binding.valueText.text = FormatUtils.formatCurrency(extratoPixResponseModel.value.toDouble())

        val setupTask = ActivityViewSetupTask(this, 14)
        // Posting queues the setup task on the UI thread, so it runs only after onCreate returns.
        binding.rootLayout.post(setupTask)

        binding.button.setOnClickListener(StartActivityClickListener(this, 0))

        (binding.headerItems.imageView as ImageView).setOnClickListener(StartActivityClickListener(this, 1))

        binding.editValueIcon.setOnClickListener(StartActivityClickListener(this, 2))

        binding.editDescriptionIcon.setOnClickListener(StartActivityClickListener(this, 3))
    }

    /**
     * Back goes through the header image's click listener, so both paths share one handling.
     */
    override fun onBackPressed() {
        (binding.headerItems.imageView as ImageView).performClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 42) {
            if (resultCode == RESULT_OK) {
                // When data is null the description becomes null and the field is cleared.
                extratoPixResponseModel.freeField = data?.getStringExtra("descricao")
                binding.descriptionText.text = extratoPixResponseModel.freeField
            }
        }else if (requestCode == 69) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing "valor" extra gives 0f, which shows as a zero amount.
                extratoPixResponseModel.value = data.getFloatExtra("valor", 0f)

                val valor: Double? = extratoPixResponseModel.value.toDouble()
                binding.valueText.text = if (valor == null) {
                    "R$ 0,00"
                } else {
                    try {
                        val meuLocal = Locale("pt", "BR")
                        // Uses the Brazilian currency format, so 12.5 shows as R$ 12,50. Any
                        // exception leaves the field blank.
                        NumberFormat.getCurrencyInstance(meuLocal).format(valor)
                    } catch (e: Exception) {
                        ""
                    }
                }
            }
        }
    }

}
