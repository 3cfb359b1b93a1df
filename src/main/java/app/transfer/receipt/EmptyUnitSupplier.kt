package app.transfer.receipt

/**
 * Segundo callback vazio usado ao salvar favorito.
 */
object EmptyUnitSupplier : Function0<Unit> {
    /**
     * Passed as the second callback when saving a favorite; does nothing.
     */
    override fun invoke() {}
}
