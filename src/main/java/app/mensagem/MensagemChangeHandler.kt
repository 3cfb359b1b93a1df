/*
 * Moves the single selection in a message list to the tapped position and redraws both the new and
 * previous rows, so only one appears selected.
 */
package app.mensagem

import br.com.altelio.contadigital.model.Mensagem
import messages.ui.MessageListAdapter

internal class MensagemChangeHandler(
    private val adapter: MessageListAdapter,
) : (Mensagem, Int) -> Unit {
    override fun invoke(
        message: Mensagem,
        position: Int,
    ) {
        val lastPosition = adapter.selectedPosition
        adapter.selectedPosition = position
        adapter.notifyItemChanged(position)
        // Null means nothing was selected before; tapping the already selected row notifies it
        // twice.
        if (lastPosition != null) {
            adapter.notifyItemChanged(lastPosition)
        }
    }
}
