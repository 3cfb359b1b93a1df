package app.card.flow

class ResponseCallback(val owner:CardPasswordPagerAdapter) : Function1<Any, Unit> {

    override fun invoke(response: Any) {
        // Any successful response hides the progress bar and advances one page. The response
        // content itself is not read.
        owner.setProgressVisible(false)
        owner.goToNextPage()
    }
}

/** ResultCallback2 names the card password pager's success step SuccessCallback. */
typealias SuccessCallback = ResponseCallback
