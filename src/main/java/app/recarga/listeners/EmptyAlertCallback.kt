package app.recarga.listeners

/** No-op callback for the dialog shown when there are no favorites. */
object EmptyAlertCallback : Function0<Unit> {
    /**
     * Dismissing the empty-list warning leaves the screen as it is.
     */
    override fun invoke() { }
}
