/*
 * Fills the operator spinner when the operator list arrives. A placeholder entry goes first, then
 * each received operator, and the shared presenter list backs a new adapter.
 */
package app.selvira

import android.widget.ArrayAdapter
import android.widget.Spinner
import br.com.altelio.contadigital.model.response.RecargaOperadoraResponseModel

class OperadorasLoadedHandler(
    private val presenter: RechargePagerAdapter,
    private val spinner: Spinner?,
): (ArrayList<RecargaOperadoraResponseModel>?) -> Unit {

    override fun invoke(result: ArrayList<RecargaOperadoraResponseModel>?) {
        // A null result leaves both the list and the spinner untouched.
        result?.let {

            // Add the default option on the top of the list
            presenter.operadoras.add(RecargaOperadoraResponseModel("", "Selecione a operadora"))
            // The list is not cleared here, so entries are appended to whatever
            // presenter.operadoras already holds.
            for (f in result) { presenter.operadoras.add(f) }

            // Assign the objects to the spinner
            val spinnerArrayAdapter = ArrayAdapter(
                presenter.activity, android.R.layout.simple_spinner_item,
                presenter.operadoras
            )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner?.adapter = spinnerArrayAdapter
        }
    }
}
