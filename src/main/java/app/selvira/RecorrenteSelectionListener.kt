/*
 * Writes the chosen recurrence to the adapter's model as the spinner position text.
 */
package app.selvira

import android.view.View
import android.widget.AdapterView
import br.com.altelio.contadigital.R

class RecorrenteSelectionListener(private val adapter: RechargePagerAdapter) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val recorrente = adapter.activity.resources.getStringArray(R.array.recarga_array_recorrente).toList()
        adapter.model.recurrenceMonth = when {
            // Position 0, a position past the array or an empty entry stores an empty string;
            // position 3 with a non-empty entry stores "3".
            position > 0 && position < recorrente.size && !recorrente[position].isNullOrEmpty() -> position.toString()
            else -> ""
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
