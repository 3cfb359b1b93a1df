/*
 * Handles clicks on the password-story pages: index 0 is the skip action, and every other index
 * closes the activity.
 */
package app.card.flow

import android.view.View

class StoriesClickListener(val owner : StoriesSenhaCartaoAdapter, private val index : Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            // Example: with 3 pages on page 2, 2 + 1 < 3 is false, so skip does nothing there.
            0 -> {
                owner.apply {
                    // Skipping closes the stories unless the last page is showing
                    if (viewPager.currentItem + 1 < getCount()) {
                        mContext.finish()
                    }
                }
            }
            else -> {
                owner.mContext.finish()
            }
        }
    }

}
