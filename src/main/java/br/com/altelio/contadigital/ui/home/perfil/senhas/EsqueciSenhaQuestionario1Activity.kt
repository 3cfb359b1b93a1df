/*
 * Shows the first security question of the forgot-password flow and starts the reset process on
 * the server as soon as the screen is created. onCreate binds the views by hand, reads the
 * password type and CPF from the intent extras, and enqueues the start request. The callbacks
 * built around onErrorResponse fill the question text from the `response` field. A text watcher
 * keeps the continue button enabled only while the answer field has text. The back key is routed
 * through the header image's click listener.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas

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

import api.ApiClient
import api.EsqueciSenhaCallback
import api.PasswordRepository
import api.client.ApiConfig

import app.accesscontrol.EditorActionHandler
import app.binding.BackgroundBinding
import app.binding.ChatScrollBinding
import app.binding.StepBinding
import app.dialog.DialogHelper
import app.errors.NullResponseException
import app.listeners2.Questionario1ClickListener
import app.listeners2.Questionario1DelayedCallback
import app.listeners2.Questionario1ResultCallback
import app.listeners2.Questionario1Runnable
import app.pinentry.BaseActivity

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.request.UsernameRequesModel
import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel
import br.com.altelio.contadigital.service.EsqueciSenhaContract

import retrofit2.Retrofit

class EsqueciSenhaQuestionario1Activity : BaseActivity() {

    /**
     * Built by hand in onCreate and assigned before any other use, so every later method that
     * touches `binding` relies on onCreate having completed.
     */
    lateinit var binding: ChatScrollBinding
    lateinit var mButtonContinuarDrawable: GradientDrawable

    /**
     * Read from the "SenhaTipo" extra; 1 selects the transaction password and any other value
     * selects the access password.
     */
    var senhaTipo = 0

    /**
     * Starts with null questions, so onErrorResponse shows a question only if something has filled
     * this field before that lambda runs.
     */
    var response = EsqueciSenhaResponseModel(null)
    val serviceHolder = PasswordRepository(this)

    var cpf = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_esqueci_senha_questionario_1, null, false)
        // missingId always holds the ID being looked up, so the exception below names the first
        // view the layout lacks.
        var missingId = R.id.btEsqSenhaQuest1Cont
        val viewBinding: ChatScrollBinding? = run bind@{
            val sendButton = ViewBindings.findChildViewById<View>(view, R.id.btEsqSenhaQuest1Cont) as Button?
                ?: return@bind null
            missingId = R.id.clConteudoLayout
            ViewBindings.findChildViewById<View>(view, R.id.clConteudoLayout) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.clMainCardBodyEsqueciSenhaQuest1
            val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBodyEsqueciSenhaQuest1) as NestedScrollView?
                ?: return@bind null
            val rootLayout = view as ConstraintLayout
            missingId = R.id.etRespostaQuest1
            val inputField = ViewBindings.findChildViewById<View>(view, R.id.etRespostaQuest1) as EditText?
                ?: return@bind null
            missingId = R.id.layCabecalho
            val header = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho) ?: return@bind null
            BackgroundBinding.bind(header)
            missingId = R.id.layItensCabecalho
            val headerItems = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho) ?: return@bind null
            val includedView = StepBinding.bind(headerItems)
            missingId = R.id.tvTitle1
            ViewBindings.findChildViewById<View>(view, R.id.tvTitle1) as TextView? ?: return@bind null
            missingId = R.id.tvTitle2
            val statusText = ViewBindings.findChildViewById<View>(view, R.id.tvTitle2) as TextView?
                ?: return@bind null
            // rootLayout is passed twice because the root view also fills the second layout slot
            // of ChatScrollBinding.
            ChatScrollBinding(rootLayout, sendButton, contentLayout, rootLayout, inputField, includedView, statusText, 0)
        }
        binding = viewBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)
        (binding.includedView.titleView as TextView).text = getString(R.string.esqueci_senha_quest1_home)

        binding.contentLayout.post(Questionario1Runnable(this, 0))

        (binding.includedView.imageView as ImageView).setOnClickListener(Questionario1ClickListener(this, 0))

        senhaTipo = intent.getIntExtra("SenhaTipo", DEFAULT_CODE)
        // A missing extra becomes the text "null" through toString(), which is why the check below
        // tests for that string as well as for empty.
        cpf = (intent.getStringExtra("Cpf") as String?).toString()

        updateButton(false)

        ApiClient.isLoggedIn = true
        if (cpf.isEmpty() || cpf == "null") {
            // Falls back to the logged-in account's CPF with dots and dash removed, e.g.
            // "123.456.789-00" becomes "12345678900".
            cpf = ApiClient.accountData?.cpf.toString().replace(".", "").replace("-", "")
        }

        // Reads `response` when it is called, not when it is created, and it clears the logged-in
        // flag set above.
        val onErrorResponse: () -> Unit = {
            binding.statusText.text = DialogHelper.formatHtml(
                this,
                R.string.esqueci_senha_quest1_home_title2,
                response.questions?.get(0)?.description
            )
            ApiClient.isLoggedIn = false
        }

        val username = cpf
        // With the default code 0, or any value other than 1, the request uses the ACCESS password
        // type.
        val tipoPassword = if (senhaTipo == 1) {
            PasswordTypeEnum.TRANSACTION
        } else {
            PasswordTypeEnum.ACCESS
        }
        val resultCallback = Questionario1ResultCallback(this, onErrorResponse)
        val delayedCallback = Questionario1DelayedCallback(this, onErrorResponse)

        // Reuse the cached service or create it from the shared Retrofit instance
        val apiClient = serviceHolder.apiClient
        val contract = if (apiClient.services.containsKey(EsqueciSenhaContract::class.java)) {
            apiClient.services[EsqueciSenhaContract::class.java] as EsqueciSenhaContract
        } else {
            val retrofit: Retrofit = apiClient.retrofit ?: apiClient.createRetrofit()
            // The Retrofit instance is stored back on the client, so services created later reuse
            // it instead of building another.
            apiClient.retrofit = retrofit
            val service = retrofit.create(EsqueciSenhaContract::class.java) ?: throw NullResponseException(0)
            // The new service is cached under its interface class, so the next lookup takes the
            // containsKey branch.
            apiClient.services[EsqueciSenhaContract::class.java] = service
            service
        }
        contract.iniciaProcesso(
            ApiConfig.instance.clientId,
            ApiClient.sessionId,
            UsernameRequesModel(username),
            tipoPassword.value
        ).enqueue(EsqueciSenhaCallback(serviceHolder.context, delayedCallback, resultCallback))

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // A null sequence counts as non-empty here, because null != true; only an empty
                // answer disables the button.
                updateButton(charSequence?.isEmpty() != true)
            }
        })

        // The same listener class is used for the header image with code 0, and the continue
        // button passes code 1.
        binding.sendButton.setOnClickListener(Questionario1ClickListener(this, DEFAULT_CODE + 1))

        binding.inputField.setOnEditorActionListener(EditorActionHandler(this, 5))
    }

    /**
     * Fetches a fresh drawable on every call and replaces the button background with it, so the
     * state set here fully replaces whatever was shown before.
     */
    fun updateButton(enable: Boolean) {
        mButtonContinuarDrawable =
            ContextCompat.getDrawable(this, R.drawable.rounded_button_stroke_emprestimo_azul)!!.mutate() as GradientDrawable
        binding.sendButton.background = mButtonContinuarDrawable

        if(enable) {
            binding.sendButton.isEnabled = true
            binding.sendButton.isClickable = true
            mButtonContinuarDrawable.setColor(ContextCompat.getColor(this, R.color.buttonColorEmprestimo))
            binding.sendButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        } else {
            binding.sendButton.isEnabled = false
            binding.sendButton.isClickable = false
            mButtonContinuarDrawable.setColor(ContextCompat.getColor(this, R.color.disabledButtonBackground))
            binding.sendButton.setTextColor(ContextCompat.getColor(this, R.color.colorTimer))
        }
    }

    /**
     * Back goes through the header image's click listener, so the back key and tapping that image
     * behave the same way.
     */
    @Deprecated("Deprecated in Java")
    public override fun onBackPressed() {
        (binding.includedView.imageView as ImageView).performClick()
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    /**
     * A no-argument action that finishes the activity it was given when it is invoked.
     */
    class FinishAction(val activity: EsqueciSenhaQuestionario1Activity) : Function0<Unit> {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * A no-argument action whose invoke does nothing.
     */
    object NoopAction : Function0<Unit> {
        override fun invoke() {}
    }
}
