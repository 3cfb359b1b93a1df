/*
 * Handles a failed request by hiding the adapter's progress bar and leaving the pager on its
 * current page.
 */
package app.card.flow

class ErrorCallback2(
    private val adapter: ForgotPasswordPagerAdapter
) : (Exception) -> Unit {
    override fun invoke(ex: Exception) {
        adapter.showProgress(false)
    }
}
