/*
 * Runs a two-step phone change screen: after an entry animation, the card asks for a new number
 * and then for a six-digit SMS code. onCreate inflates the main layout and two animation layouts,
 * waits for the first layout pass, sets the header title and animates toward the first target,
 * handing InitPage2Reference to the animation. initPage3 ends that sequence with the phone step.
 * The watchers and click listeners attached in showPhoneStep work through phone, isOtpStep and the
 * confirm button state. sendOtpRequest strips the mask from phone, requests a code, stores the
 * returned id in otpId and shows SmsSentDialog.
 */
package br.com.altelio.contadigital.ui.home.perfil.telefone

import androidx.viewbinding.ViewBindings
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiClient
import api.DeviceAuthenticator
import api.OtpCallback
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.RequestOTPModel
import br.com.altelio.contadigital.service.AutenticacaoContract
import app.dialogs.SmsSentDialog
import app.errors.NullResponseException
import telefone.handlers.InitPage2Reference
import telefone.handlers.OtpTextWatcher
import telefone.handlers.PerfilTelefoneClickListener
import telefone.handlers.PhoneTextWatcher
import app.pinentry.BaseActivity
import api.client.ApiConfig
import api.client.MaskTextWatcher
import api.client.TransitionUtils

class PerfilEditTelefoneActivity : BaseActivity() {
    /**
     * The phone change card: the title, the new number (phoneInput) or the SMS code (codeInput),
     * the error text, resend (secondaryButton) and confirm; the listeners name the card content.
     */
    class Card(view: View) {
        val titleText: TextView = view.findViewById(R.id.tvTitulo_telefone)
        val etTelefone: EditText = view.findViewById(R.id.etTelefone)
        /**
         * Holds the SMS code field, etCodigo, and codeInput returns this same view.
         */
        val progressView: EditText = view.findViewById(R.id.etCodigo)
        val messageText: TextView = view.findViewById(R.id.tvErro)
        val secondaryView: Button = view.findViewById(R.id.btReenviar)
        val primaryButton: Button = view.findViewById(R.id.btContinuar)
        val title: TextView get() = titleText
        val phoneInput: EditText get() = etTelefone
        val codeInput: EditText get() = progressView
        val errorText: TextView get() = messageText
        val secondaryButton: Button get() = secondaryView
    }

    /**
     * In onCreate, rootLayout and footerLayout are the same inflated layout, so the global layout
     * listener watches the whole screen.
     */
    class Binding(val rootLayout: ConstraintLayout, val clMainCardBody: Card, val footerLayout: ConstraintLayout) {
        val content: Card get() = clMainCardBody
    }

    /** A layout whose constraints the entry animation moves to (container). */
    class AnimBinding(val rootLayout: ConstraintLayout) {
        val container: ConstraintLayout get() = rootLayout
    }

    /**
     * Set in onCreate, and reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    /**
     * These layouts are inflated but never attached. On API 29 and up, the animation reads back
     * the resource id of Anim1.
     */
    lateinit var bindingPerfilEditTelefoneAnim1: AnimBinding
    lateinit var bindingPerfilEditTelefoneAnim2: AnimBinding

    /** The typed number, as the click listener names it. */
    var newPhone: String
        get() = phone
        set(value) { phone = value }

    /** Set on the code step, as the click listener names it. */
    var awaitingCode: Boolean
        get() = isOtpStep
        set(value) { isOtpStep = value }

    /**
     * Can hold the mask characters, for example "(11) 98765-4321". sendOtpRequest strips them for
     * the request, but SmsSentDialog shows phone as it stands.
     */
    var phone = ""
    /**
     * Stays empty until a code request succeeds, and each later request replaces it.
     */
    var otpId = ""
    /**
     * Chooses what back does: true returns to the phone step, false closes the screen.
     */
    var isOtpStep = false
    /**
     * showPhoneStep runs again on each back press from the code step. This flag keeps it from
     * stacking another set of watchers and listeners and from clearing the typed number.
     */
    var textWatchersAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(
            R.layout.activity_perfil_edit_telefone,
            null,
            false
        )
        // The root of activity_perfil_edit_telefone must be a ConstraintLayout, or this cast
        // throws ClassCastException.
        val layout = view as ConstraintLayout
        binding = Binding(layout, Card(layout.findViewById(R.id.clMainCardBody)), layout)

        // Layouts used as the targets of the entry animation
        bindingPerfilEditTelefoneAnim1 = AnimBinding(
            layoutInflater.inflate(R.layout.activity_perfil_edit_telefone_anim1, null, false) as ConstraintLayout)
        bindingPerfilEditTelefoneAnim2 = AnimBinding(
            layoutInflater.inflate(R.layout.activity_perfil_edit_telefone_anim2, null, false) as ConstraintLayout)

        setContentView(binding.rootLayout)
        binding.footerLayout.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val androidSdkVersion = Build.VERSION.SDK_INT
                // Removing the listener on its first call makes the title and animation run once,
                // not on every later layout pass.
                this@PerfilEditTelefoneActivity.binding.footerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                (this@PerfilEditTelefoneActivity.headerBinding().titleView).setText(
                    this@PerfilEditTelefoneActivity.getString(
                        R.string.pet_title
                    )
                )
                TransitionUtils
                    .animateBoundsSimple(
                        this@PerfilEditTelefoneActivity,
                        if (androidSdkVersion >= 29) {
                            // View.getSourceLayoutResId exists only from API 29. Below that, the
                            // resource id is passed directly, so both branches name the anim1
                            // layout.
                            this@PerfilEditTelefoneActivity.bindingPerfilEditTelefoneAnim1.rootLayout.getSourceLayoutResId()
                        } else {
                            R.layout.activity_perfil_edit_telefone_anim1
                        },
                        200L,
                        InitPage2Reference(this@PerfilEditTelefoneActivity)
                    )
            }
        })
    }

    override fun useTransparentStatusBar(): Boolean = false
    override fun useLightStatusBar(): Boolean = false

    /**
     * On the code step, back returns to number entry instead of leaving.
     */
    override fun onBackPressed() {
        if (isOtpStep) {
            showPhoneStep()
        } else {
            finish()
        }
    }

    /**
     * Resets the card to number entry. The code field becomes INVISIBLE, so it keeps its space,
     * and resend becomes GONE. The error text is loaded but stays hidden.
     */
    fun showPhoneStep() {
        isOtpStep = false
        binding.clMainCardBody.titleText.setText(getString(R.string.pet_txt1))
        binding.clMainCardBody.messageText.visibility = View.INVISIBLE
        binding.clMainCardBody.messageText.setText(getString(R.string.pet_txt_err_1))
        (binding.clMainCardBody.etTelefone as EditText).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        (binding.clMainCardBody.progressView as EditText).visibility = View.INVISIBLE
        (binding.clMainCardBody.secondaryView as Button).visibility = View.GONE
        (binding.clMainCardBody.etTelefone as EditText).visibility = View.VISIBLE
        (binding.clMainCardBody.etTelefone as EditText).setBackgroundResource(R.drawable.rounded_input_blue)

        if (!textWatchersAdded) {
            textWatchersAdded = true
            (binding.clMainCardBody.etTelefone as EditText).setText("")

            (binding.clMainCardBody.etTelefone as EditText).addTextChangedListener(
                MaskTextWatcher("(##) #####-####", binding.clMainCardBody.etTelefone as EditText, null)
            )
            (binding.clMainCardBody.etTelefone as EditText).addTextChangedListener(
                PhoneTextWatcher(this, this)
            )
            (binding.clMainCardBody.etTelefone as EditText).setHint(getString(R.string.pet_hint))

            (binding.clMainCardBody.primaryButton as Button).setOnClickListener(
                PerfilTelefoneClickListener(this, 0)
            )
            this@PerfilEditTelefoneActivity.headerBinding().imageView
                .setOnClickListener(PerfilTelefoneClickListener(this, 1))

            (binding.clMainCardBody.progressView as EditText).addTextChangedListener(
                MaskTextWatcher("######", binding.clMainCardBody.progressView as EditText, null)
            )
            (binding.clMainCardBody.progressView as EditText).addTextChangedListener(
                OtpTextWatcher(this, this)
            )
            (binding.clMainCardBody.progressView as EditText).setHint(getString(R.string.pet_hint1))
            (binding.clMainCardBody.secondaryView as Button).setOnClickListener(
                PerfilTelefoneClickListener(this, 2)
            )
        }
    }

    /**
     * Disabling works through setClickable(false). Because setOnClickListener makes a view
     * clickable again, this call has to come after the listener is set, as initPage3 orders it.
     */
    fun setConfirmButtonState(enabled: Boolean) {
        if (enabled) {
            (binding.clMainCardBody.primaryButton as Button).setBackgroundResource(R.drawable.rounded_button_blue)
            (binding.clMainCardBody.primaryButton as Button).setTextColor(resources.getColor(R.color.colorWhite))
            (binding.clMainCardBody.primaryButton as Button).setClickable(true)
        } else {
            (binding.clMainCardBody.primaryButton as Button).setBackgroundResource(R.drawable.rounded_button_blue_stroke)
            (binding.clMainCardBody.primaryButton as Button).setTextColor(resources.getColor(R.color.perfil_texto_azul))
            (binding.clMainCardBody.primaryButton as Button).setClickable(false)
        }
    }

    /** The confirm button's state, as the watchers and the click listener name it. */
    fun setButtonEnabled(enabled: Boolean) = setConfirmButtonState(enabled)

    /**
     * The click listener's name for the code request: false on the way to the code step, true for
     * a new code (the code step itself is set up by the click listener).
     */
    fun setPhoneStepVisible(useAltMessage: Boolean) = sendOtpRequest(useAltMessage)

    /**
     * Last step of the entry animation: the phone step.
     */
    fun initPage3() {
        // showPhoneStep attaches the confirm listener first, so the disable that follows holds.
        showPhoneStep()
        setConfirmButtonState(false)
    }

    fun sendOtpRequest(useAltMessage: Boolean) {
        // Removes the mask characters, so "(11) 98765-4321" becomes "11987654321".
        val cleanPhone = phone
            .replace("(", "")
            .replace(")", "")
            .replace(" ", "")
            .replace("-", "")
            .trim()
        val authenticator = DeviceAuthenticator(this)
        // Runs from OtpCallback. It keeps the returned id, and useAltMessage picks the dialog
        // wording: false on the way to the code step, true for a resend.
        val onSuccess: (String) -> Unit = { otpId ->
            this@PerfilEditTelefoneActivity.otpId = otpId
            val dialog = SmsSentDialog()
            dialog.phoneNumber = phone
            dialog.useAltMessage = useAltMessage
            dialog.show(supportFragmentManager, "")
        }
        val onError: (String) -> Unit = { _ -> }

        // Reuses the cached service or creates it through Retrofit
        val apiClient = authenticator.apiClient
        val services = apiClient.services
        val service: Any
        // Services are cached by interface class. The first call builds Retrofit if needed and
        // stores both the client and the service, and later calls reuse the cached service.
        if (services.containsKey(AutenticacaoContract::class.java)) {
            service = services[AutenticacaoContract::class.java] as AutenticacaoContract
        } else {
            var retrofit = apiClient.retrofit
            if (retrofit == null) {
                retrofit = apiClient.createRetrofit()
            }
            apiClient.retrofit = retrofit
            // A null service throws NullResponseException before anything is stored in the cache.
            service = retrofit.create(AutenticacaoContract::class.java) ?: throw NullResponseException(0)
            services[AutenticacaoContract::class.java] = service
        }
        val contract = service as AutenticacaoContract
        val requestModel = RequestOTPModel(cleanPhone)
        // enqueue returns at once. The result reaches onSuccess or onError through OtpCallback,
        // together with the authenticator's context.
        contract.getOTPTokenAuthenticated(
            ApiClient.defaultHeader,
            ApiConfig.instance.accessToken,
            requestModel,
            1,
            0
        ).enqueue(OtpCallback(onError, onSuccess, authenticator.context))
    }

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }
}
