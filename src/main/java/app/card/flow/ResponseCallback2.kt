/*
 * Ignores the response, hides the progress bar, then advances the pager.
 */
package app.card.flow

class ResponseCallback2(
    private val adapter: ForgotPasswordPagerAdapter
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        adapter.showProgress(false)
        adapter.goNext()
    }
}
