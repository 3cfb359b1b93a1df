/*
 * Routes a click by the index fixed at construction: 0 opens the stories activity, 1 finishes the
 * activity, and any other value moves the pager one page back or, on the first page, hands off to
 * the activity's back handling.
 */
package app.card.flow

import android.content.Intent
import android.view.View
import api.client.DeviceUtils
import app.coroutine.ViewPagerUtils
import br.com.altelio.contadigital.ui.cartao.StoriesSenhaCartaoActivity

class PagerClickListener(
    private val manager: ForgotPasswordPagerAdapter,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val intent = Intent(manager.activity,
                    StoriesSenhaCartaoActivity::class.java)

                manager.activity.startActivity(intent)
            }
            1 -> {
                manager.activity.finish()
            }
            else -> {
                DeviceUtils.hideKeyboard(manager.activity)

                with (manager.viewPager) {
                    val pos = currentItem
                    // Example: on page 1, 0 >= 0 so it slides back; on page 0, -1 fails the test.
                    if ((pos - 1) >= 0) {
                        ViewPagerUtils.slide(this, -1)
                    } else {
                        manager.activity.onBackPressed()
                    }
                
                }
            }
        }
    }

}
