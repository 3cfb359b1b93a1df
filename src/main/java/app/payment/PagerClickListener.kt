/*
 * Turns a click into a page move on the given PaymentPagerAdapter. Indexes 0, 1, 4 and 6 call
 * previousPage. Indexes 2, 3, 5, 7 and any other value call nextPage.
 */
package app.payment

import android.view.View

import app.payment.PaymentPagerAdapter.Companion.nextPage
import app.payment.PaymentPagerAdapter.Companion.previousPage

class PagerClickListener(val adapter: PaymentPagerAdapter, val index: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when (index) {
            0 -> previousPage(adapter)
            1 -> previousPage(adapter)
            2 -> nextPage(adapter)
            3 -> nextPage(adapter)
            4 -> previousPage(adapter)
            5 -> nextPage(adapter)
            6 -> previousPage(adapter)
            7 -> nextPage(adapter)
            else -> nextPage(adapter)
        }
    }

}
