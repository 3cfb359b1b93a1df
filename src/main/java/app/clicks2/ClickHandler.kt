/*
 * Forwards a click to the pager adapter it was built with, choosing the action by the fixed index:
 * index 2 calls goBack(6), indices 0, 4, 6 and 8 call goBack(1), and every other index, negatives
 * and values above 8 included, calls advancePage.
 */
package app.clicks2

import android.view.View

class ClickHandler(
    @JvmField val owner: SemearComVocePagerAdapter,
    @JvmField val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> owner.goBack(1)
            1 -> SemearComVocePagerAdapter.advancePage(owner)
            2 -> owner.goBack(6)
            3 -> SemearComVocePagerAdapter.advancePage(owner)
            4 -> owner.goBack(1)
            5 -> SemearComVocePagerAdapter.advancePage(owner)
            6 -> owner.goBack(1)
            7 -> SemearComVocePagerAdapter.advancePage(owner)
            8 -> owner.goBack(1)
            else -> SemearComVocePagerAdapter.advancePage(owner)
        }
    }
}
