/*
 * Clears the loading state on the given layout and jumps the owner's pager to page 4, ignoring the
 * argument.
 */
package app.card.flow

import android.view.ViewGroup

class LayoutHideAndGoToPageLambda(private val owner: SolicitarCartaoStoriesAdapter, private val layout: ViewGroup) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        owner.setLoading(layout, false)
        owner.viewPager.currentItem = 4
    }
}
