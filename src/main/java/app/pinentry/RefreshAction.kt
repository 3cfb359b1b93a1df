/*
 * Forwards to the activity's onRetry, which does nothing unless overridden.
 */
package app.pinentry

class RefreshAction (
    val activity: BaseFavoritosActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onRetry()
    }
}
