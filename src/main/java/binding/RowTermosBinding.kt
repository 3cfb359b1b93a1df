/*
 * Holds the already-found views of one terms row, passed in by whoever builds it; nothing is
 * looked up here.
 */
package binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * One row of the terms list (row_termos).
 */
class RowTermosBinding(
    private val rootLayout: ConstraintLayout,
    val clMainLayout: ConstraintLayout,
    val ivSeguir: ImageView,
    val tvTermoTitle: TextView,
    val tvTermosTitle: TextView,
    val vwSeparador: View,
    val variant: Int
) : ViewBinding {
    /**
     * The root is rootLayout, not clMainLayout; variant is kept exactly as given.
     */
    override fun getRoot(): View = rootLayout
}
