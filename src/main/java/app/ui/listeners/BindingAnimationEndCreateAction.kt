/*
 * Runs after the bounds animation ends and wires each support button on the screen to a
 * SupportClickListener, each with its own kind number that picks the action.
 */
package app.ui.listeners

import br.com.altelio.contadigital.ui.AtendimentoActivity

class BindingAnimationEndCreateAction(val activity: AtendimentoActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        val headerBinding = binding.headerBinding
        val innerBinding = binding.innerBinding
        // Kinds 0 and 7 both end up finishing the screen, 1 to 5 open social links and 6 opens the
        // chat.
        headerBinding.imageView.setOnClickListener(SupportClickListener(activity, 0))
        innerBinding.facebook.setOnClickListener(SupportClickListener(activity, 1))
        innerBinding.whatsapp.setOnClickListener(SupportClickListener(activity, 2))
        innerBinding.instagram.setOnClickListener(SupportClickListener(activity, 3))
        innerBinding.linkedin.setOnClickListener(SupportClickListener(activity, 4))
        innerBinding.twitter.setOnClickListener(SupportClickListener(activity, 5))
        innerBinding.chatButton.setOnClickListener(SupportClickListener(activity, 6))
        innerBinding.closeButton.setOnClickListener(SupportClickListener(activity, 7))
    }
}
