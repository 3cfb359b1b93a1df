package br.com.altelio.contadigital.ui.pix.chave

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import api.ApiCallback
import api.ApiClient
import api.client.ApiConfig
import api.client.DeviceUtils
import app.accesscontrol.EditorActionHandler
import app.input.EmailTextWatcher
import app.input.PixChave2DadosClickListener
import app.input.PixChave2PhoneWatcher
import app.input.PixKeyInputFilter
import app.listeners2.ActionClickListener
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.databinding.ActivityPixChave2DadosBinding
import br.com.altelio.contadigital.model.request.ValidarChavePixRequest
import br.com.altelio.contadigital.service.PixKeyManagerContract

/**
 * Takes the key of the type chosen in the key types sheet ("keyType": 0 CPF, 2 phone, 3 e-mail,
 * 4 random) and hands it to the password screen that registers it.
 */
class PixChave2DadosActivity : BaseActivity() {

    lateinit var binding: ActivityPixChave2DadosBinding
    private var keyType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPixChave2DadosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        itensCabecalhoModeloNovoBinding.titleView.text = getString(R.string.pix_home_chave)
        keyType = intent.getIntExtra("keyType", 0)

        // The click listener's variant picks how the typed text is cleaned: 0 CPF and 1 phone keep
        // digits only, 2 e-mail and 3 random keep it as it is.
        val variant = when (keyType) {
            0 -> {
                // Only the holder's own CPF can be a key, so it comes filled in.
                binding.titleText.text = getString(R.string.pix2_chave_cpf)
                binding.controlsView.setText(ApiClient.accountData?.cpf)
                binding.controlsView.isEnabled = false
                0
            }
            2 -> {
                binding.titleText.text = getString(R.string.pix2_chave_celular)
                binding.controlsView.inputType = InputType.TYPE_CLASS_PHONE
                binding.controlsView.addTextChangedListener(PixChave2PhoneWatcher(this))
                setFieldValid(false)
                1
            }
            3 -> {
                binding.titleText.text = getString(R.string.pix2_chave_email)
                binding.controlsView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.controlsView.filters = arrayOf(PixKeyInputFilter())
                binding.controlsView.addTextChangedListener(EmailTextWatcher(this))
                setEmailValid(false)
                2
            }
            else -> {
                // The bank draws the random key, so there is nothing to type.
                binding.titleText.text = getString(R.string.pix2_chave_aleatoria)
                binding.subtitleText.text = getString(R.string.pix2_chave_aleatoria_texto)
                binding.controlsView.visibility = View.GONE
                3
            }
        }
        binding.hintView.visibility = View.GONE

        binding.previewView.setOnClickListener(PixChave2DadosClickListener(this, keyType, variant))
        binding.controlsView.setOnEditorActionListener(EditorActionHandler(this, 11))
        itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(ActionClickListener(this, 16))
        binding.overlayView.post(ActivityViewSetupTask(this, 8))
    }

    override fun onBackPressed() {
        itensCabecalhoModeloNovoBinding.imageView.performClick()
    }

    /**
     * Opens the password screen with the key type and the key, cleaned by the click listener. An
     * e-mail key (3) first has its ownership checked: the code sent to it is typed on
     * PixChaveEmailCodigoActivity, which goes on to the password screen once it is right.
     */
    fun updateField(position: Int, value: String) {
        val intent = Intent(this, PixChave3Senha::class.java)
        intent.putExtra("keyType", position)
        intent.putExtra("key", value)
        if (position != 3) return startActivity(intent)
        val config = ApiConfig.current
        ApiClient(config.pixKeyManagerUrl, config.accept).buildRetrofit().create(PixKeyManagerContract::class.java)
            .validacaoPosseChavesPix(config.applicationClientId, ApiClient.refreshToken!!, config.applicationClientId,
                ApiClient.sessionId, ApiClient.accountData?.id!!, ValidarChavePixRequest(value, position))
            .enqueue(ApiCallback({ validationId: String ->
                intent.setClass(this, PixChaveEmailCodigoActivity::class.java).putExtra("validationId", validationId)
                startActivity(intent.putExtra("label", getString(R.string.pix_chave_email_codigo, value)))
            }, this))
    }

    fun setFieldValid(valid: Boolean) {
        binding.previewView.isEnabled = valid
    }

    fun setEmailValid(valid: Boolean) {
        binding.previewView.isEnabled = valid
    }

    /**
     * Runs once the card has slid out: the screen closes.
     */
    class TransitionCallback(val activity: PixChave2DadosActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Runs once the card has slid in: the field takes the focus and the keyboard opens.
     */
    class ChaveInitAction(val activity: PixChave2DadosActivity) : () -> Unit {
        override fun invoke() {
            if (activity.binding.controlsView.isEnabled && activity.binding.controlsView.visibility == View.VISIBLE) {
                DeviceUtils.showKeyboard(activity, activity.binding.controlsView)
            }
        }
    }

    companion object {
        /**
         * Read by the key input filter.
         */
        @JvmField
        val J: Int = 0
    }
}
