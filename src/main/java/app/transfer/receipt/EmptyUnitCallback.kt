package app.transfer.receipt

/**
 * Callback vazio usado ao salvar favorito.
 */
object EmptyUnitCallback : Function0<Unit> {
    /**
     * Passed as the first callback when saving a favorite; does nothing.
     */
    override fun invoke() {}
}
