/*
 * Shows the help screen. Two layouts are inflated, but only one is displayed. Both are bound with
 * the same Binding.bind, so the two layouts need the same view ids. BindingAnimation2Action then
 * receives the activity.
 */
package br.com.altelio.contadigital.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pinentry.BaseActivity
import app.ui.listeners.BindingAnimation2Action
import br.com.altelio.contadigital.R

/**
 * Help: the bank's social links, the chat and a close button. The panel slides into the
 * positions of activity_atendimento_anim2 and only then gets its listeners.
 */
class AtendimentoActivity : BaseActivity() {

    /**
     * Holds only ivVoltar, the view with the back id in both layouts.
     */
    class HeaderBinding(val imageView: ImageView)

    /**
     * The seven views are typed as View, so callers can use only View methods on them without a
     * cast.
     */
    class InnerBinding(
        val facebook: View,
        val whatsapp: View,
        val instagram: View,
        val linkedin: View,
        val twitter: View,
        val chatButton: View,
        val closeButton: View
    )

    /**
     * One shape for both layouts: the root plus the header and inner groups.
     */
    class Binding(val root: ConstraintLayout, val headerBinding: HeaderBinding, val innerBinding: InnerBinding) {
        companion object {
            /**
             * Casts the root to ConstraintLayout and fetches each child with findViewById by the
             * same ids, whichever layout is passed in.
             */
            fun bind(root: View) = Binding(
                root as ConstraintLayout,
                HeaderBinding(root.findViewById(R.id.ivVoltar)),
                InnerBinding(
                    root.findViewById(R.id.btFacebook),
                    root.findViewById(R.id.btWhatsapp),
                    root.findViewById(R.id.btInstagram),
                    root.findViewById(R.id.btLinkedin),
                    root.findViewById(R.id.btTwitter),
                    root.findViewById(R.id.btChat),
                    root.findViewById(R.id.btFechar)
                )
            )
        }
    }

    lateinit var binding: Binding

    /** The panel in its final positions, the source of the transition's constraints. */
    lateinit var bindingAnimation2: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the root's layout_* attributes are dropped.
        // setContentView then gives it match_parent on both axes.
        binding = Binding.bind(layoutInflater.inflate(R.layout.activity_atendimento, null, false))
        // This tree is never attached to the window.
        bindingAnimation2 = Binding.bind(layoutInflater.inflate(R.layout.activity_atendimento_anim2, null, false))
        setContentView(binding.root)
        // Runs last, after both lateinit bindings are assigned and the content is set. A lateinit
        // property read before it is assigned throws UninitializedPropertyAccessException.
        BindingAnimation2Action(this).invoke()
    }
}
