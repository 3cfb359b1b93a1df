/*
 * Appends the loaded values to the presenter's value list, rebinds the value spinner to a new
 * adapter over that list, and then shows the value layout.
 */
package app.selvira

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.RecargaOperadoraValorResponseModel

/**
 * Fills the value spinner once the operator values have been loaded
 */
class ValoresLoadedHandler(
    private val presenter: RechargePagerAdapter,
    private val spinner: Spinner,
    private val layout: ConstraintLayout,
): (ArrayList<RecargaOperadoraValorResponseModel>) -> Unit {

    override fun invoke(valores: ArrayList<RecargaOperadoraValorResponseModel>) {
        // OperadoraSelectedListener clears this list and adds the empty placeholder before the
        // request, so the loaded values follow that entry.
        for (f in valores) { presenter.valores.add(f) }


        val spinnerArrayAdapter = ArrayAdapter(
            presenter.activity, R.layout.spinner_item,
            presenter.valores
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerArrayAdapter

        // The layout appears only once values arrive, because the selection listener hid it.
        layout.visibility = View.VISIBLE
    }
}
