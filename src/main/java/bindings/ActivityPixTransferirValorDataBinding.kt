/*
 * Looks up the views of the PIX amount, description and date screen once, when built over its
 * ConstraintLayout root. The getters dateLabel, startView and endView return the same instances as
 * tvData, clMainLayout and clMainCardBody, so either name reaches one view.
 */
package bindings

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import br.com.altelio.contadigital.R

/**
 * activity_pix_transferir_valor_data: amount, description and date of a PIX, each shown as text
 * with an edit icon that opens its field.
 */
class ActivityPixTransferirValorDataBinding(val root: ConstraintLayout) {
    val clMainLayout: ConstraintLayout = root.findViewById(R.id.clMainLayout)
    val clMainCardBody: NestedScrollView = root.findViewById(R.id.clMainCardBody)
    val tvNome: TextView = root.findViewById(R.id.tvNome)
    val tvCpf: TextView = root.findViewById(R.id.tvCpf)
    val tvValor: TextView = root.findViewById(R.id.tvValor)
    val etValor: EditText = root.findViewById(R.id.etValor)
    val ivEscValor: AppCompatImageView = root.findViewById(R.id.ivEscValor)
    val tvDescricao: TextView = root.findViewById(R.id.tvDescricao)
    val etDescricao: EditText = root.findViewById(R.id.etDescricao)
    val ivEscDescricao: AppCompatImageView = root.findViewById(R.id.ivEscDescricao)
    val tvData: TextView = root.findViewById(R.id.tvData)
    /** The date picker's name for tvData. */
    val dateLabel get() = tvData
    // The setup task's names for the slide's views.
    val startView get() = clMainLayout
    /**
     * These getters do no new lookups; each access returns the field already found.
     */
    val endView get() = clMainCardBody
    val ivAgendarPag: ImageView = root.findViewById(R.id.ivAgendarPag)
    val btContinuar: Button = root.findViewById(R.id.btContinuar)

    companion object {
        // The layout's root must be a ConstraintLayout, or the cast throws. It is inflated with no
        // parent, so the caller attaches it.
        fun inflate(inflater: LayoutInflater) = ActivityPixTransferirValorDataBinding(
            inflater.inflate(R.layout.activity_pix_transferir_valor_data, null, false) as ConstraintLayout)
    }
}
