package app.selvira

import android.view.View
import android.widget.AdapterView

/**
 * Keeps the top-up value chosen in the value spinner in the model; the first row is the empty
 * placeholder (0.0).
 */
class ValorSelectedListener(private val presenter: RechargePagerAdapter) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        presenter.model.value = presenter.valores.getOrNull(position)?.value ?: 0.0
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
