/*
 * Wraps the receipt's views, all passed in by the caller, as read-only properties and looks up
 * nothing itself. getRoot returns rootLayout, and two getters give the entry animation other names
 * for layout and clMainCardBody.
 */
package app.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/**
 * The transfer receipt's binding (activity_transferencia_comprovante).
 */
class ComprovanteBinding(
    val rootLayout: ConstraintLayout,
    val btCompartilhar: Button,
    val clMainCardBody: NestedScrollView,
    val layout: ConstraintLayout,
    val ivFecharTelaComp: ImageView,
    val tvAgenciaConta: TextView,
    val tvAgendado: TextView,
    val tvBanco: TextView,
    val tvConta: TextView,
    val tvCpfCnpj: TextView,
    val tvDeQuem: TextView,
    val tvDescricao: TextView,
    val tvIdTransacao: TextView,
    val tvLabelAgendado: TextView,
    val tvLabelDescricao: TextView,
    val tvParaQuem: TextView,
    val tvSubtitulo1: TextView,
    val tvSubtitulo2: TextView,
    val tvTipoConta1: TextView,
    val tvTipoConta2: TextView,
    val tvValor: TextView
) : ViewBinding {

    /**
     * Every constructor property is a non-null Kotlin type, so a caller must supply every view.
     */
    override fun getRoot(): View = rootLayout

    /** The screen and its card, as the entry animation names them. */
    val contentView: ConstraintLayout get() = layout
    val scrollView: NestedScrollView get() = clMainCardBody
}
