/*
 * Binds the data page layout of the bill-payment pager. inflate creates the tree without attaching
 * it and builds the binding from its root. btAvancar is fetched once from that root during
 * construction.
 */
package br.com.altelio.contadigital.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import br.com.altelio.contadigital.R

/** Binding of pagamento_dados: the payment's data page of the bill-payment pager. */
class PagamentoDadosBinding private constructor(private val rootView: View) : ViewBinding {
    val btAvancar: Button = rootView.findViewById(R.id.btAvancar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PagamentoDadosBinding {
            val root = inflater.inflate(R.layout.pagamento_dados, parent, false)
            // The ?. call skips addView when parent is null, so attachToParent has no effect
            // without a parent.
            if (attachToParent) parent?.addView(root)
            return PagamentoDadosBinding(root)
        }
    }
}
