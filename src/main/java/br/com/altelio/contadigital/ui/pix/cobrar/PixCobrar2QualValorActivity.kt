/*
 * Collects the amount for a charge request as its second step. onCreate decodes a
 * PostQrCodeRequest from the "modelo" JSON extra into mModelo, then wires the header, continue
 * button, helper views and amount field. The amount field carries a CurrencyTextWatcher followed
 * by a watcher that toggles the continue button. setContinueButtonEnabled keeps enabled state,
 * clickability, fill color and text color in step. continueButtonDrawable must be assigned before
 * the first call to that method, because the method recolors it.
 */
package br.com.altelio.contadigital.ui.pix.cobrar

import androidx.viewbinding.ViewBindings
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import api.client.CurrencyTextWatcher
import app.accesscontrol.EditorActionHandler
import app.binding.BackgroundBinding
import app.binding.FormScreenBinding
import app.binding.StepBinding
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PostQrCodeRequest
import com.google.gson.Gson
import app.pix.cobrar.PixCobrar2ClickListener

class PixCobrar2QualValorActivity : BaseActivity2() {

    override fun useTransparentStatusBar(): Boolean = false
    override fun useLightStatusBar(): Boolean = false

    companion object {
        const val DEFAULT_FLAG_VALUE = 0
    }

    lateinit var binding: FormScreenBinding

    /**
     * A mutated copy of the button background, so setColor changes this button only and not other
     * users of the same drawable resource.
     */
    private lateinit var continueButtonDrawable: GradientDrawable

    /**
     * Stays unassigned when the extra is missing, and any later read then throws.
     */
    lateinit var mModelo: PostQrCodeRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_pix_cobrar2_qual_valor, null, false)
        val continueButton = requireChildView(view, R.id.btContinuar) as Button
        // The result is unused, but the lookup still throws when the view is missing from the
        // layout.
        requireChildView(view, R.id.clConteudoLayout)
        val mainCardBody = requireChildView(view, R.id.clMainCardBody) as NestedScrollView
        val rootLayout = view as ConstraintLayout
        val valueInput = requireChildView(view, R.id.edCobrarValor) as EditText
        val infoIcon = requireChildView(view, R.id.ivInfo) as ImageView
        BackgroundBinding.bind(requireChildView(view, R.id.layCabecalho))
        val headerItems = StepBinding.bind(requireChildView(view, R.id.layItensCabecalho))
        requireChildView(view, R.id.tvCobrarValorLabel)
        val noValueText = requireChildView(view, R.id.tvSemValor) as TextView
        requireChildView(view, R.id.tvTexto1)

        // Arguments are positional, so their order decides which view button, inputText, imageView
        // and titleView refer to below; the trailing 0 is passed as given.
        binding = FormScreenBinding(
            rootLayout,
            continueButton,
            mainCardBody,
            rootLayout,
            valueInput,
            infoIcon,
            headerItems,
            noValueText,
            0
        )
        setContentView(rootLayout)

        headerBinding().titleView.text = getString(R.string.pix_cobrar_txt20)

        // finish() does not stop onCreate, so the setup below still runs while mModelo stays
        // unassigned.
        intent.getStringExtra("modelo")?.let { json ->
            mModelo = Gson().fromJson(json, PostQrCodeRequest::class.java)
        } ?: finish()

        // The !! throws if the resource yields null, and the cast requires a GradientDrawable.
        continueButtonDrawable = ContextCompat.getDrawable(
            this,
            R.drawable.rounded_button_stroke_emprestimo_azul
        )!!.mutate() as GradientDrawable
        binding.button.background = continueButtonDrawable
        // The button starts disabled until the amount field is edited.
        setContinueButtonEnabled(false)

        binding.contentLayout.post(ActivityViewSetupTask(this, 11))

        // Each PixCobrar2ClickListener gets its own index, 0 to 3, for the header image, button,
        // titleView and imageView.
        headerBinding().imageView.setOnClickListener(PixCobrar2ClickListener(this, 0))

        binding.button.setOnClickListener(PixCobrar2ClickListener(this, 1))

        binding.titleView.setOnClickListener(PixCobrar2ClickListener(this, 2))

        // Added before the enabling watcher, so it is notified of each change first.
        binding.inputText.addTextChangedListener(CurrencyTextWatcher(binding.inputText, null))
        binding.inputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Decides from the text as it was before the edit: an empty s disables the button,
                // and any other s, including null, enables it.
                if (s != null && s.isEmpty()) setContinueButtonEnabled(false) else setContinueButtonEnabled(true)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.inputText.setOnEditorActionListener(
            EditorActionHandler(this, 12)
        )

        binding.imageView.setOnClickListener(PixCobrar2ClickListener(this, 3))
    }

    // Looks up a required child view, failing with the view's resource name when it is missing
    private fun requireChildView(root: View, id: Int): View =
        ViewBindings.findChildViewById<View>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

    /**
     * Back does not call super; it clicks the image view inside binding.formHelper instead.
     */
    override fun onBackPressed() {
        binding.formHelper.imageView.performClick()
    }

    /**
     * Enabled sets isEnabled and isClickable to true, fills the drawable with
     * buttonColorEmprestimo and uses white text. Disabled sets both to false, fills with
     * disabledButtonBackground and uses colorTimer text. It throws if continueButtonDrawable is
     * not yet assigned.
     */
    internal fun setContinueButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding.button.isEnabled = true
            binding.button.isClickable = true
            continueButtonDrawable.setColor(
                ContextCompat.getColor(
                    this,
                    R.color.buttonColorEmprestimo
                )
            )
            binding.button.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        } else {
            binding.button.isEnabled = false
            binding.button.isClickable = false
            continueButtonDrawable.setColor(
                ContextCompat.getColor(
                    this,
                    R.color.disabledButtonBackground
                )
            )
            binding.button.setTextColor(ContextCompat.getColor(this, R.color.colorTimer))
        }
    }

    /**
     * Callable that finishes this activity when invoked.
     */
    class FinishQualValorActivityAction(
        private val activity: PixCobrar2QualValorActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

}
