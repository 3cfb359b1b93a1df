/*
 * Hides owner's loading dialog through its legacyBridge, whatever Boolean it receives.
 */
package app.pinentry

class DisableLoadingAction(val owner: BaseActivity2) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        owner.legacyBridge.setLoadingVisible(false)
    }
}
