/*
 * Routes clicks in the card password pager by a type fixed at construction: 0 opens
 * StoriesSenhaCartaoActivity, 1 finishes the activity, and anything else steps back. Stepping back
 * hides the keyboard first, then moves one page left.
 */
package app.card.flow

import android.content.Intent
import android.view.View
import api.client.DeviceUtils
import app.coroutine.ViewPagerUtils
import br.com.altelio.contadigital.ui.cartao.StoriesSenhaCartaoActivity

class CardPasswordClickListener(
    private val owner: CardPasswordPagerAdapter,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> owner.activity.startActivity(
                Intent(
                    owner.activity,
                    StoriesSenhaCartaoActivity::class.java
                )
            )
            1 -> owner.activity.finish()
            else -> goBack()
        }
    }

    private fun goBack() {
        var session = owner.activity

        DeviceUtils.hideKeyboard(session)

        // This holds on any page after 0. On page 0 the activity's own back handling takes over.
        if (owner.viewPager.currentItem - 1 >= 0) {
            ViewPagerUtils.shiftPage(owner.viewPager, -1)
        } else {
            session.onBackPressed()
        }
    }
}
