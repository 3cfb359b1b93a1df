/*
 * Handles the profile-edit pager's buttons: index 0 hides the keyboard and steps back one page,
 * any other index finishes the activity.
 */
package app.home2

import android.view.View
import api.client.DeviceUtils
import app.coroutine.ViewPagerUtils

internal class ProfileEditClickListener(
    private val host: ProfileEditPagerAdapter,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.index) {
            0 -> {
                val activity = host.activity
                DeviceUtils.hideKeyboard(activity)

                val viewPager = host.viewPager
                // On page 0, 0 - 1 is -1, so back leaves through onBackPressed instead of paging.
                if (viewPager.currentItem - 1 >= 0) {
                    ViewPagerUtils.changePageBy(viewPager, -1)
                } else {
                    activity.onBackPressed()
                }
            }

            else -> {
                host.activity.finish()
            }
        }
    }
}
