/*
 * Loads the card's configuration and then lets the switch change it. The switch stays disabled
 * until the load succeeds, so it cannot be toggled before cardConfiguration is set. A failed load
 * closes the screen. On a save, SaveSuccessCallback replaces cardConfiguration with the server's
 * answer, and SaveErrorCallback resets the switch from cardConfiguration.
 */
package br.com.altelio.contadigital.ui.cartao

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import api.ApiClient
import api.CardConfigCallback
import api.CardRepository
import api.client.ApiConfig
import api.client.DialogFactory
import app.cartao.ContactlessClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.CardConfigurationRequestModel
import br.com.altelio.contadigital.model.response.CardConfigurationResponseModel

/**
 * Turns contactless payment on or off for the card given in "idCartao". The switch shows the
 * card's configuration as loaded; saving sends the whole configuration with the switch state.
 */
class CartaoContactlessActivity : BaseActivity() {

    class Binding(val root: View) {
        val textView216: SwitchCompat = root.findViewById(R.id.swContactless)
    }

    lateinit var binding: Binding
    /**
     * Only the load and a successful save set this. SaveErrorCallback reads it, so it must be set
     * before any save can fail.
     */
    lateinit var cardConfiguration: CardConfigurationResponseModel
    lateinit var cartaoId: String
    val requester = CardRepository(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_cartao_contactless, null, false))
        setContentView(binding.root)
        // A missing "idCartao" becomes the text "null", so the lateinit is still initialized.
        cartaoId = intent.getStringExtra("idCartao").toString()
        findViewById<View>(R.id.btSalvar).setOnClickListener(ContactlessClickListener(this, 0))
        findViewById<View>(R.id.ivVoltar).setOnClickListener(ContactlessClickListener(this, 1))
        // The load callback below sets the switch from the card's configuration and then enables
        // it.
        binding.textView216.isEnabled = false
        requester.contract.getConfigurationsCartaoContactless(ApiConfig.current.applicationClientId, ApiClient.sessionId,
            ApiClient.accountData?.id.toString(), cartaoId)
            .enqueue(CardConfigCallback({ config ->
                cardConfiguration = config
                binding.textView216.isChecked = config.permiteContactless
                binding.textView216.isEnabled = true
            }, { finish() }, this))
    }

    /**
     * The saved configuration becomes the current one, and a sheet confirms the change.
     */
    class SaveSuccessCallback(
        private val request: CardConfigurationRequestModel,
        private val activity: CartaoContactlessActivity,
        private val isChecked: Boolean
    ) : (CardConfigurationResponseModel) -> Unit {
        /**
         * isChecked is the state that was sent, and it picks the activated or deactivated message.
         * The empty lambda means the dialog button does nothing more.
         */
        override fun invoke(response: CardConfigurationResponseModel) {
            activity.cardConfiguration = response
            DialogFactory.showBottomPrimaryDialog(activity,
                activity.getString(R.string.cartao_contactless_titulo),
                activity.getString(if (isChecked) R.string.cartao_contactless_ativado else R.string.cartao_contactless_desativado),
                activity.getString(R.string.info_dialog_button)) {}
        }
    }

    /**
     * A failed save puts the switch back to the card's current state.
     */
    class SaveErrorCallback(private val activity: CartaoContactlessActivity) : (Exception) -> Unit {
        override fun invoke(e: Exception) {
            // Uses the last loaded or saved configuration. For example, if a save of true fails
            // while the card had false, the switch goes back off.
            activity.binding.textView216.isChecked = activity.cardConfiguration.permiteContactless
        }
    }
}
