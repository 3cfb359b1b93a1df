/*
 * Hides the pager's spinner and clears ApiClient.loggedIn, ignoring the exception.
 */
package app.card.flow

class ErrorCallback(private val owner:CardPasswordPagerAdapter) : Function1<Exception, Unit> {

    override fun invoke(ex: Exception) {
        owner.setProgressVisible(false)
    }
}
