/*
 * Binds the check page layout of the bill-payment pager. The only way to build one is inflate,
 * which creates the tree detached and passes the root to the private constructor. The
 * constructor's property initializer then fetches btAvancar from that tree.
 */
package br.com.altelio.contadigital.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import br.com.altelio.contadigital.R

/** Binding of pagamento_conferencia: the check page of the bill-payment pager. */
class PagamentoConferenciaBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Looked up once, when the binding is built.
     */
    val btAvancar: Button = rootView.findViewById(R.id.btAvancar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PagamentoConferenciaBinding {
            val root = inflater.inflate(R.layout.pagamento_conferencia, parent, false)
            // With ?., a true attachToParent and a null parent just skip addView, so the view
            // stays detached instead of throwing.
            if (attachToParent) parent?.addView(root)
            return PagamentoConferenciaBinding(root)
        }
    }
}
