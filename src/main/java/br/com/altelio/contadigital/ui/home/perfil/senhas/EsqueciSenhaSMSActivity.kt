/*
 * Runs the SMS step of the forgotten-password flow. On creation it reads a password type and a
 * JSON-encoded EsqueciSenhaResponseModel from the intent, asks the server to send a one-time code,
 * and shows six entry fields for that code. The layout's views are looked up by id and packed into
 * a CameraPreviewBinding, and the rest of the activity reaches them only through that binding's
 * fields and casts. A shared watcher rebuilds codigo from all six fields and enables the continue
 * button only at six characters, while per-field watchers move focus forward. The server's reply
 * id is stored in requestId, and a failed request shows a centered warning dialog.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas

import api.client.TransitionUtils
import androidx.viewbinding.ViewBindings
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import api.PasswordRepository
import api.StringResultCallback

import api.client.ApiConfig
import api.client.CenterDialogRunnable
import api.client.DeviceUtils

import app.binding.BackgroundBinding
import app.binding.CameraPreviewBinding
import app.binding.StepBinding

import app.errors.NullResponseException

import app.listeners2.OtpClickListener

import app.loan.ui.LoanKeyListener

import app.pinentry.BaseActivity


import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel
import br.com.altelio.contadigital.service.EsqueciSenhaContract

import com.google.gson.Gson

import retrofit2.Retrofit

class EsqueciSenhaSMSActivity : BaseActivity() {
    /**
     * Holds the apiClient used to build the OTP service and the context handed to the request
     * callback.
     */
    private val serviceHolder = PasswordRepository(this)

    lateinit var binding: CameraPreviewBinding

    /**
     * Set from the "SenhaTipo" extra in onCreate and sent unchanged as the type argument of
     * solicitaOTP.
     */
    var senhaTipo: Int = DEFAULT_VALUE

    lateinit var esqueciSenha: EsqueciSenhaResponseModel
    /**
     * Assigned only by SolicitaOtpSuccessCallback, so reading it before the OTP request succeeds
     * throws.
     */
    lateinit var requestId: String
    /**
     * Assigned on the first edit of any code field, so reading it before the user types throws.
     */
    lateinit var codigo: String

    /**
     * Replaced on every setButtonEnabled call with a freshly fetched and mutated drawable.
     */
    private lateinit var mButtonContinuarDrawable: GradientDrawable

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Closes the activity when invoked, so it can be passed wherever a no-argument action is
     * expected.
     */
    class FinishActivityAction(private val activity: EsqueciSenhaSMSActivity) : () -> Unit {
        override fun invoke() = activity.finish()
    }

    override fun useTransparentStatusBar() = false

    override fun useLightStatusBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_esqueci_senha_sms, null, false)

        // Busca uma view obrigatória do layout, falhando com o nome do recurso ausente
        fun requireView(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each cast throws ClassCastException if the layout declares a different widget type for
        // that id.
        val btEsqSenhaSMSCont = requireView(R.id.btEsqSenhaSMSCont) as Button
        val clConteudoLayout = requireView(R.id.clConteudoLayout) as ConstraintLayout
        val clMainCardBodyEsqueciSenhaSMS = requireView(R.id.clMainCardBodyEsqueciSenhaSMS) as NestedScrollView
        // The root is passed twice to the binding, so two of its fields point at the same
        // ConstraintLayout.
        val rootLayout = view as ConstraintLayout
        val etSMS1 = requireView(R.id.etSMS1) as EditText
        val etSMS2 = requireView(R.id.etSMS2) as EditText
        val etSMS3 = requireView(R.id.etSMS3) as EditText
        val etSMS4 = requireView(R.id.etSMS4) as EditText
        val etSMS5 = requireView(R.id.etSMS5) as EditText
        val etSMS6 = requireView(R.id.etSMS6) as EditText
        val layCabecalho = BackgroundBinding.bind(requireView(R.id.layCabecalho))
        val layItensCabecalho = StepBinding.bind(requireView(R.id.layItensCabecalho))
        val tvReenviarCodSMS = requireView(R.id.tvReenviarCodSMS) as TextView
        val tvSubTitEsqSenhaSMS = requireView(R.id.tvSubTitEsqSenhaSMS) as TextView
        val tvTitEsqSenhaSMS = requireView(R.id.tvTitEsqSenhaSMS) as TextView

        binding = CameraPreviewBinding(
            rootLayout, btEsqSenhaSMSCont, clConteudoLayout, clMainCardBodyEsqueciSenhaSMS, rootLayout,
            etSMS1, etSMS2, etSMS3, etSMS4, etSMS5, etSMS6, layCabecalho, layItensCabecalho,
            tvReenviarCodSMS, tvSubTitEsqSenhaSMS, tvTitEsqSenhaSMS
        )
        setContentView(rootLayout)
        ((binding.stateHolder as StepBinding).titleView as TextView).text = getString(R.string.esqueci_senha_sms_home)
        (binding.containerView as ConstraintLayout).post { TransitionUtils.animateConstraints(this, R.id.clConteudoLayout, R.id.clMainCardBodyEsqueciSenhaSMS) }
        ((binding.stateHolder as StepBinding).imageView as ImageView).setOnClickListener(OtpClickListener(this, 0))

        // When the extra is missing, 0 is used.
        senhaTipo = intent.getIntExtra("SenhaTipo", DEFAULT_VALUE)
        // esqueciSenha is assigned only when the "esqueciSenha" extra is present. requestOtp
        // reads it right after, and an unassigned lateinit property throws, so callers must always
        // pass this extra.
        intent.getStringExtra("esqueciSenha")?.let { json ->
            esqueciSenha = Gson().fromJson(json, EsqueciSenhaResponseModel::class.java)
        }

        val sessioDataHolder = ApiClient.accountData
        val cpf = sessioDataHolder?.cpf.toString().replace(".", "").replace("-", "")


        // Sent once from onCreate, before any watcher exists, so the request goes out as soon as
        // the screen is built.
        requestOtp()

        // Starts disabled because codigo has no value until a field is edited.
        setButtonEnabled(false)

        // One shared watcher on all six fields. Any edit, including a deletion, rebuilds the
        // whole code from every field.
        val textWatcherAux = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    val text1 = (binding.overlayView as EditText).text
                    val text2 = (binding.controlsView as EditText).text
                    val text3 = (binding.shutterButton as EditText).text
                    val text4 = (binding.itemHolder as EditText).text
                    val text5 = (binding.extraHolder as EditText).text
                    val text6 = (binding.footerView as EditText).text

                    codigo = "$text1$text2$text3$text4$text5$text6"

                    // Example: fields "1","2","3","","","" give "123", length 3, so the button
                    // stays disabled; six single digits give length 6 and enable it. A deletion
                    // rebuilds a shorter code and disables it again.
                    if (codigo.length == 6) {
                        setButtonEnabled(true)
                    } else {
                        setButtonEnabled(false)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        }

        (binding.overlayView as EditText).addTextChangedListener(textWatcherAux)
        (binding.controlsView as EditText).addTextChangedListener(textWatcherAux)
        (binding.shutterButton as EditText).addTextChangedListener(textWatcherAux)
        (binding.itemHolder as EditText).addTextChangedListener(textWatcherAux)
        (binding.extraHolder as EditText).addTextChangedListener(textWatcherAux)
        (binding.footerView as EditText).addTextChangedListener(textWatcherAux)

        // Chains the six fields in order, each to its next and previous neighbour; the first has
        // no previous field and the last has no next.
        bindOtpField(binding.overlayView as EditText, binding.controlsView as EditText, null)
        bindOtpField(binding.controlsView as EditText, binding.shutterButton as EditText, binding.overlayView as EditText)
        bindOtpField(binding.shutterButton as EditText, binding.itemHolder as EditText, binding.controlsView as EditText)
        bindOtpField(binding.itemHolder as EditText, binding.extraHolder as EditText, binding.shutterButton as EditText)
        bindOtpField(binding.extraHolder as EditText, binding.footerView as EditText, binding.itemHolder as EditText)
        bindOtpField(binding.footerView as EditText, null, binding.extraHolder as EditText)

        // Each listener gets this activity and a distinct mode number, the header image having
        // been given 0.
        binding.titleText.setOnClickListener(OtpClickListener(this, 1))
        (binding.previewView as Button).setOnClickListener(OtpClickListener(this, 2))

    }

    /**
     * Back is routed through the header image's click, so it behaves exactly like tapping that
     * image.
     */
    override fun onBackPressed() {
        ((binding.stateHolder as StepBinding).imageView as ImageView).performClick()
    }

    /**
     * Stores the id returned by the OTP request for later use and swaps the subtitle to the
     * confirmation text.
     */
    private inner class SolicitaOtpSuccessCallback : (String) -> Unit {
        override fun invoke(id: String) {
            requestId = id
            binding.subtitleText.text = getString(R.string.pix_chave_txt38_3)
        }
    }

    private inner class SolicitaOtpErrorAction : () -> Unit {
        override fun invoke() {
            // Posts to the main looper so the dialog is built on the UI thread whichever thread
            // calls this action.
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    this@EsqueciSenhaSMSActivity,
                    R.mipmap.ic_aviso_amarelo,
                    getString(R.string.info_dialog_title),
                    getString(R.string.esqueci_senha_erro),
                    getString(R.string.btnOk),
                    false,
                    DialogDismissAction(this@EsqueciSenhaSMSActivity)))
        }
    }

    fun requestOtp() {
        // Reads esqueciSenha, so onCreate must have received the "esqueciSenha" extra before this
        // call.
        val userId = esqueciSenha.userId.toString()
        val id = esqueciSenha.id.toString()
        val tipo = senhaTipo
        val apiClient = serviceHolder.apiClient
        // Reaproveita o serviço já criado ou cria um novo a partir do Retrofit
        val contract = if (apiClient.services.containsKey(EsqueciSenhaContract::class.java)) {
            apiClient.services[EsqueciSenhaContract::class.java] as EsqueciSenhaContract
        } else {
            // Reuses the client's Retrofit if one exists, otherwise builds one and stores it back
            // for other services.
            val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val service = retrofit.create(EsqueciSenhaContract::class.java) ?: throw NullResponseException(0)
            apiClient.services[EsqueciSenhaContract::class.java] = service
            service
        }
        // Arguments go in order: channel, session id, user id, password type, then the request's
        // id; the callback reports to the success or error action.
        contract.solicitaOTP(ApiConfig.instance.channel, ApiClient.sessionId, userId, tipo, id)
            .enqueue(StringResultCallback(SolicitaOtpSuccessCallback(), SolicitaOtpErrorAction(), serviceHolder.context))
    }

    private fun setButtonEnabled(isEnabled: Boolean) {
        // mutate() gives this button its own drawable state, so setColor does not change other
        // views using the same resource.
        mButtonContinuarDrawable = ContextCompat
            .getDrawable(this, R.drawable.rounded_button_stroke_emprestimo_azul)!!
            .mutate() as GradientDrawable
        (binding.previewView as Button).background = mButtonContinuarDrawable
        // Enabled and clickable are set together with the colors so the look always matches
        // whether a click is accepted.
        if (isEnabled) {
            (binding.previewView as Button).isEnabled = true
            (binding.previewView as Button).isClickable = true
            mButtonContinuarDrawable.setColor(
                ContextCompat.getColor(this, R.color.buttonColorEmprestimo)
            )
            (binding.previewView as Button).setTextColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )
        } else {
            (binding.previewView as Button).isEnabled = false
            (binding.previewView as Button).isClickable = false
            mButtonContinuarDrawable.setColor(
                ContextCompat.getColor(this, R.color.disabledButtonBackground)
            )
            (binding.previewView as Button).setTextColor(
                ContextCompat.getColor(this, R.color.colorTimer)
            )
        }
    }

    // Ao digitar, passa o foco para o próximo campo; no último, esconde o teclado
    private fun bindOtpField(currentEditText: EditText, nextEditText: EditText?, prevEditText: EditText?) {
        // Registered after the shared watcher in onCreate, so it runs after codigo has been
        // rebuilt for the same edit.
        currentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only non-empty text moves focus. A deletion that empties the field leaves focus
                // where it is, while typing into a field that already has text still advances.
                if (s.toString().isNotEmpty()) {
                    if (nextEditText != null) {
                        nextEditText.requestFocus()
                    } else {
                        DeviceUtils.hideKeyboard(this@EsqueciSenhaSMSActivity)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The key listener gets the previous field, or the field itself for the first one, which
        // has no predecessor.
        currentEditText.setOnKeyListener(LoanKeyListener(currentEditText, this, prevEditText ?: currentEditText, 1))
    }

}
