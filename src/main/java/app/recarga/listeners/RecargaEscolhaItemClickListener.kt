/*
 * Closes the choice screen when a row is tapped. It returns RESULT_OK with the tapped row as index
 * and the position given at construction as positionFavorito.
 */
package app.recarga.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.recarga.RecargaEscolhaActivity

class RecargaEscolhaItemClickListener(
    val activity: RecargaEscolhaActivity,
    val position: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        (view as TextView).setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("index", position)
            // The qualified this selects the constructor's position, which the parameter of the
            // same name would otherwise shadow.
            putExtra("positionFavorito", this@RecargaEscolhaItemClickListener.position)
        })
        activity.finish()
    }

}
