package telefone.handlers

/**
 * Handler para ignorar erros (callback vazio).
 *
 */
object ErrorIgnoringCallback : Function1<String, Unit> {
    /**
     * The message is dropped, so errors leave the screen unchanged.
     */
    override fun invoke(ex: String) {
        // Intentionally empty
    }
}
