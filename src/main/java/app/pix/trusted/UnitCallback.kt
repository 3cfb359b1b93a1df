package app.pix.trusted

/**
 * Holds no state, so one shared instance serves every dialog.
 */
internal object UnitCallback: () -> Unit {
    override fun invoke() {
        // Declining the deletion does nothing
    }
}
