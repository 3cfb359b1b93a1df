/*
 * Lets the user choose the hour at which the night Pix limit starts. onCreate inflates the layout
 * and wires the back, cancel and adjust buttons to PixLimitEditClickListener with codes 0, 1 and
 * 2. It then fetches the limits list from the cached limit-manager service. A successful reply
 * preselects the 20 or 22 radio button and records selectedHours, while a failure closes the
 * screen. The adjust button starts disabled. The system back press goes through the header back
 * icon, so both paths share one handler.
 */
package br.com.altelio.contadigital.ui.pix.meuslimites

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.errors.NullResponseException
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import app.pix.limits.PixLimitEditClickListener
import app.pix.limits.PixLimitRadioListener
import api.ApiClient
import api.NightLimitsCallback
import api.client.ApiConfig
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.service.PixLimitManagerContract

class PixMeusLimiteNoturnoEditarActivity : BaseActivity2() {

    lateinit var binding: br.com.altelio.contadigital.databinding.ActivityPixMeusLimiteNoturnoEditarBinding
    /**
     * Holds "20" or "22" once the limits reply arrives; null before that.
     */
    var selectedHours: String? = null
    /**
     * A mutated copy of the button background, so recoloring it leaves other users of the same
     * drawable resource unchanged.
     */
    lateinit var mButtonContinuarDrawable: GradientDrawable

    /**
     * Changes only clickability and colors; the click listener stays attached in both states.
     */
    fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding.btAjustar.isClickable = true
            mButtonContinuarDrawable.setColor(
                ContextCompat.getColor(
                    this,
                    R.color.buttonColorEmprestimo
                )
            )
            binding.btAjustar.setTextColor(ContextCompat.getColor(this, R.color.colorWhite)) // White text
        } else {
            binding.btAjustar.isClickable = false
            mButtonContinuarDrawable.setColor(
                ContextCompat.getColor(
                    this,
                    R.color.disabledButtonBackground
                )
            )
            binding.btAjustar.setTextColor(ContextCompat.getColor(this, R.color.colorTimer))
        }
    }

    override fun useTransparentStatusBar(): Boolean = false

    override fun useLightStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = br.com.altelio.contadigital.databinding.ActivityPixMeusLimiteNoturnoEditarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (headerBinding().titleView as TextView).text = getString(R.string.pix_meuslimites_title)

        // Posting to the content layout defers ActivityViewSetupTask until the view has been
        // attached and laid out.
        binding.clConteudoLayout.post(
            ActivityViewSetupTask(
                this,
                20
            )
        )

        //Back button
        (headerBinding().imageView as ImageView).setOnClickListener(PixLimitEditClickListener(this, 0))

        //Cancel button
        binding.btCancelar.setOnClickListener(PixLimitEditClickListener(this, 1))

        //Button continuar configuration
        mButtonContinuarDrawable =
            ContextCompat.getDrawable(this, R.drawable.rounded_button_stroke_emprestimo_azul)!!
                .mutate() as GradientDrawable
        // Must be assigned before any setButtonEnabled call, because that method reads this
        // lateinit field.
        binding.btAjustar.background = mButtonContinuarDrawable
        binding.btAjustar.setOnClickListener(PixLimitEditClickListener(this, 2))

        val apiConfig = ApiConfig.currentConfig
        val apiClient = ApiClient(apiConfig.pixLimitManagerUrl, apiConfig.clientSettings)
        // Reuses the cached service instance or creates and caches a new one
        val serviceCache = apiClient.serviceCache
        val service: PixLimitManagerContract
        if (serviceCache.containsKey(PixLimitManagerContract::class.java)) {
            service = serviceCache[PixLimitManagerContract::class.java] as PixLimitManagerContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            service = retrofit.create(PixLimitManagerContract::class.java)
                ?: throw NullResponseException(0)
            serviceCache[PixLimitManagerContract::class.java] = service
        }

        val accountId = ApiClient.accountData?.id

        // The same forced non-null session and account values apply here; if either is missing,
        // onCreate throws before the request is sent.
        service.getLimitsList(
            apiConfig.applicationClientId, ApiClient.refreshToken!!,
            apiConfig.applicationClientId, ApiClient.sessionId, accountId!!
        ).enqueue(NightLimitsCallback(this, {
            // The error path closes the screen and selects no option.
            finish()
        }, {
            // Reads the second character of the second entry's initialHour. For an hour such as
            // "22:00", substring(1, 2) gives "2" and selects 22; for "20:00" it gives "0", which
            // falls to the 20 branch. A list with fewer than two entries yields null, which also
            // defaults to 20.
            val questionTimeInicialNoturno =
                if (it.size > 1) it[1]!!.initialHour!!.substring(1, 2) else null
            if (questionTimeInicialNoturno == "2") {
                selectedHours = "22"
                binding.rb22Horas.isChecked = true
            }
            else{
                selectedHours = "20"
                binding.rb20Horas.isChecked = true
            }
        }))

        // This listener is registered before the asynchronous reply arrives, so the reply's
        // preselection also goes through it.
        binding.rgOpcoes.setOnCheckedChangeListener(PixLimitRadioListener(this))

        // Starts disabled; only a later setButtonEnabled(true) makes the button clickable again.
        setButtonEnabled(false)
    }

    /**
     * Runs once the card has slid out: the screen closes.
     */
    class FinishAction(val activity: PixMeusLimiteNoturnoEditarActivity) : () -> Unit {
        /**
         * Closes the screen when invoked as a plain function value.
         */
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Delegates to the header icon's listener (code 0) instead of the default back behavior.
     */
    override fun onBackPressed() {
        (headerBinding().imageView as ImageView).performClick()
    }
}
