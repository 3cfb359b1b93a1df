package app.pinentry

/**
 * A fragment whose button the shared ClickHandler (kind 6) hands its click to.
 */
abstract class SubscriptionFragment : ErrorDialogFragment() {

    /** Runs when the fragment's button is clicked. */
    abstract fun onButtonClicked()
}
