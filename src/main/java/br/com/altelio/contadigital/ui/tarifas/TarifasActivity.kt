/*
 * Builds the fee screen's views, then asks the server for the fee table of the application client
 * set in ApiConfig. The TarifaContract service is taken from the client's service cache, or
 * created and cached there on first use. TarifaCallback passes a response to TarifasResultHandler
 * and a failure to TarifasErrorHandler, both built around this activity. binding is assigned
 * before the request is queued, so it is already set when those handlers get the activity.
 */
package br.com.altelio.contadigital.ui.tarifas

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.TarifaCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.TarifaResponseModel
import br.com.altelio.contadigital.service.TarifaContract
import tarifas.callbacks.TarifasErrorHandler
import tarifas.callbacks.TarifasResultHandler

/**
 * The account's fees: the value of each service and the free quantities, as the server lists them.
 */
class TarifasActivity : BaseActivity() {

    /**
     * Looks up the layout's views once; the two lists are rvTarifas and rvTarifasQuants.
     */
    class Binding(val root: View) {
        val actionButton: ConstraintLayout = root.findViewById(R.id.clTarifas)
        val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
        val contentView: View = root.findViewById(R.id.llConteudo)
        val labelFive: RecyclerView = root.findViewById(R.id.rvTarifas)
        val labelSix: RecyclerView = root.findViewById(R.id.rvTarifasQuants)
    }

    lateinit var binding: Binding
    /**
     * Not assigned anywhere in this class; reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tarifas: TarifaResponseModel

    /**
     * Closes the screen once the card has slid out.
     */
    class TransitionCallback(private val activity: TarifasActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_tarifas, null, false))
        setContentView(binding.root)
        findViewById<View>(R.id.ivVoltar).setOnClickListener(ActionClickListener(this, 26))
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        // getOrPut runs the block only when no TarifaContract is cached yet, and the value it
        // returns is cast back to TarifaContract.
        val contract = apiClient.services.getOrPut(TarifaContract::class.java) {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            // A null from create ends in NullResponseException with code 0, so no null is stored
            // in the cache.
            retrofit.create(TarifaContract::class.java) ?: throw NullResponseException(0)
        } as TarifaContract
        contract.getTarifas(ApiConfig.current.applicationClientId)
            .enqueue(TarifaCallback(TarifasResultHandler(this), TarifasErrorHandler(this), this))
    }
}
