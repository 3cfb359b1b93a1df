/*
 * Handles the back and close buttons of the profile pager. Kind 0 finishes the whole activity. Any
 * other kind hides the keyboard and moves back one page, and on the first page it hands over to
 * the activity's normal back handling.
 */
package app.home2

import android.view.View
import androidx.activity.ComponentActivity
import api.client.DeviceUtils
import app.coroutine.ViewPagerUtils
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

class NavigationClickListener(
    private val owner: ProfilePagerAdapter,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.activity.finish()
                return
            }
            else -> {
                val rootState = DeviceUtils.rootDetected
                val host: ComponentActivity = owner.activity
                DeviceUtils.hideKeyboard(host)
                val pager: SwipeLockableViewPager = owner.viewPager
                // On page 0, currentItem - 1 is -1, so no page is scrolled and onBackPressed runs
                // instead.
                if (pager.currentItem - 1 >= 0) {
                    ViewPagerUtils.scrollByPages(pager, -1)
                } else {
                    host.onBackPressed()
                }
                return
            }
        }
    }
}
