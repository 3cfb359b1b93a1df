package app.selvira

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiClient
import api.RecargaValorCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.RecargaOperadoraValorResponseModel
import br.com.altelio.contadigital.service.RecargaContract

/**
 * Reacts to a choice in the operator spinner: resets the value spinner, then requests the values
 * for the chosen operator.
 */
class OperadoraSelectedListener(
    private val presenter: RechargePagerAdapter,
    private val layout: ConstraintLayout,
    private val root: ViewGroup
): AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Only handle the event if the current page is the first one
        if (presenter.pager.currentItem != 0) return

        // Set the value on the model
        presenter.model.operatorName = when {
            // A position past the end of the operator list yields an empty name, which later skips
            // the request.
            presenter.operadoras.size > position -> presenter.operadoras[position]?.name
            else -> ""
        }

        // Hide the layout
        layout.visibility = View.GONE

        // Check if the selected item is valid
        if (presenter.model.operatorName!!.lowercase() == "selecione a operadora") return
        // The placeholder row is matched case-insensitively above, so it never reaches the
        // request.
        val operadora = presenter.model.operatorName!!.lowercase()

        // Empty the value spinner
        val spValores = root.findViewById<Spinner>(R.id.spValor)
        val clValor = root.findViewById<ConstraintLayout>(R.id.clValor)

        // Add the default option on the top of the spinner
        presenter.valores.clear()
        // The zero-valued empty entry stays as the first row; ValoresLoadedHandler appends the
        // loaded values after it.
        presenter.valores.add(RecargaOperadoraValorResponseModel("", 0.0))
        val spinnerArrayAdapter = ArrayAdapter(
            presenter.activity, R.layout.spinner_item,
            presenter.valores
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Assigned before the request, so values from the previous operator are not shown while
        // the new ones load.
        spValores.adapter = spinnerArrayAdapter

        // Call the api if the operator is not empty
        if (operadora.isEmpty()) {
            return
        } else {
            val apiClient = ApiClient(
                ApiConfig.current.accountUrl,
                ApiConfig.current.accept
            )
            // Reuses a RecargaContract already stored in the client's service map; otherwise
            // builds it, stores it there and uses it.
            val rechargeContract = if (apiClient.services.containsKey(RecargaContract::class.java)) {
                apiClient.services[RecargaContract::class.java] as RecargaContract
            } else {
                // Build the retrofit instance if needed and cache the created service
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                apiClient.retrofit = retrofit
                val service = retrofit.create(RecargaContract::class.java) ?: throw NullResponseException(0)
                apiClient.services[RecargaContract::class.java] = service
                service
            }
            val loadedHandler = ValoresLoadedHandler(presenter, spValores, clValor)
            // The response goes to ValoresLoadedHandler, which appends to presenter.valores and
            // shows clValor.
            rechargeContract.getValoresOperadora(
                ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id.toString(),
                operadora
            ).enqueue(RecargaValorCallback(loadedHandler, presenter.activity))
        }
    }
}
