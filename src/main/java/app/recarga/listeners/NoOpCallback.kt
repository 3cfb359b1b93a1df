package app.recarga.listeners

/** No-op callback for the dialog shown when the search finds no match. */
object NoOpCallback : Function0<Unit> {

    /**
     * Dismissing the no-match warning needs no further action.
     */
    override fun invoke() { }
}
