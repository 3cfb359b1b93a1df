/*
 * Shows a card screen for typing a free-text description, restoring any description received in
 * the intent. onCreate checks that each required view exists, builds a ChatScrollBinding from
 * them, and then posts an ActivityViewSetupTask to the scroll view. It also wires the header icon,
 * the text field's editor action and the send button to listeners. DescriptionInitAction and
 * DescriptionCloseAction give other code function objects that call preencherDescricao or fechar
 * on this screen. Back is routed through the header icon's click.
 */
package br.com.altelio.contadigital.ui.pix.devolver

import android.view.View
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.accesscontrol.EditorActionHandler
import app.pinentry.BaseActivity2
import app.binding.BackgroundBinding
import app.binding.ChatScrollBinding
import app.binding.StepBinding
import br.com.altelio.contadigital.R
import app.pix.devolver.DescricaoClickListener
import app.listeners2.ActivityViewSetupTask
import api.client.DeviceUtils

class PixDevolver3DescricaoActivity : BaseActivity2() {
    /**
     * Assigned only when every required view is found; accessing it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChatScrollBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_pix_devolver3_descricao, null, false)

        // Binds the layout's views by hand; the first missing view is reported below.
        var id = R.id.btContinuar
        val button = ViewBindings.findChildViewById<View>(view, R.id.btContinuar) as Button?
        if (button != null) {
            id = R.id.clConteudoLayout
            // clConteudoLayout is required to exist, but the result is not kept.
            if ((ViewBindings.findChildViewById<View>(view, R.id.clConteudoLayout) as ConstraintLayout?) != null) {
                id = R.id.clMainCardBody
                val clMainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody) as NestedScrollView?
                if (clMainCardBody != null) {
                    val root = view as ConstraintLayout
                    id = R.id.etDescricao
                    val etDescricao = ViewBindings.findChildViewById<View>(view, R.id.etDescricao) as EditText?
                    if (etDescricao != null) {
                        id = R.id.layCabecalho
                        val layCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho)
                        if (layCabecalho != null) {
                            // The bind result is dropped; the header include only has to be
                            // present.
                            BackgroundBinding.bind(layCabecalho)
                            id = R.id.layItensCabecalho
                            val layItensCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho)
                            if (layItensCabecalho != null) {
                                val itensCabecalhoBinding = StepBinding.bind(layItensCabecalho)
                                id = R.id.tvDescriLabel
                                if ((ViewBindings.findChildViewById<View>(view, R.id.tvDescriLabel) as TextView?) != null) {
                                    id = R.id.tvTexto1
                                    val tvTexto1 = ViewBindings.findChildViewById<View>(view, R.id.tvTexto1) as TextView?
                                    if (tvTexto1 != null) {
                                        // tvDescriLabel and clConteudoLayout are checked above but
                                        // are not passed in; the remaining values are passed
                                        // exactly as given.
                                        binding = ChatScrollBinding(
                                            root, button, clMainCardBody, root, etDescricao,
                                            itensCabecalhoBinding, tvTexto1, 2
                                        )
                                        setContentView(root)

                                        (binding.includeChatDuvida.titleView as TextView).text = getString(R.string.pix_devolver_txt13)

                                        // Queued with post, so the task runs later on the UI
                                        // thread instead of inside onCreate.
                                        binding.scrollView4.post(ActivityViewSetupTask(this, 16))

                                        (binding.includeChatDuvida.imageView as ImageView).setOnClickListener(DescricaoClickListener(this, 0))

                                        // The field's keyboard action is handled by
                                        // EditorActionHandler rather than the default behaviour.
                                        binding.tvEditText4.setOnEditorActionListener(EditorActionHandler(this, 14))

                                        binding.btEnviarDuvida.setOnClickListener(DescricaoClickListener(this, 1))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Restores the description passed in the intent and opens the keyboard on it. */
    fun preencherDescricao() {
        val descricao = intent.getStringExtra("descricao")
        // With a null or empty extra, the field keeps whatever the layout gave it.
        if (!descricao.isNullOrEmpty()) {
            binding.tvEditText4.setText(descricao)
        }
        val inputField = binding.tvEditText4
        // Puts the cursor after the last character, so typing continues from the end of the
        // restored text.
        inputField.setSelection(inputField.length())
        DeviceUtils.showKeyboard(this, binding.tvEditText4)
    }

    /** Hides the keyboard and closes the screen. */
    fun fechar() {
        DeviceUtils.hideKeyboard(this)
        finish()
    }

    /** Runs once the card has slid in: restores the description. */
    class DescriptionInitAction(val activity: PixDevolver3DescricaoActivity) : () -> Unit {
        override fun invoke() {
            activity.preencherDescricao()
        }
    }

    /** Runs once the card has slid out. */
    class DescriptionCloseAction(val activity: PixDevolver3DescricaoActivity) : () -> Unit {
        override fun invoke() {
            activity.fechar()
        }
    }

    /**
     * Back clicks the header icon, so it runs that icon's DescricaoClickListener instead of
     * finishing directly.
     */
    override fun onBackPressed() {
        (binding.includeChatDuvida.imageView as ImageView).performClick()
    }

    /**
     * Both status-bar hooks of BaseActivity2 return false here.
     */
    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }
}
