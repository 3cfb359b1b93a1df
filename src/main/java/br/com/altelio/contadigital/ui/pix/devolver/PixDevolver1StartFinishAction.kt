/*
 * Wraps finishing the given activity as a function with no arguments.
 */
package br.com.altelio.contadigital.ui.pix.devolver

class PixDevolver1StartFinishAction(private val activity: PixDevolver1StartActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
