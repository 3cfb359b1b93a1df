/*
 * Handles a click by action: 0 animates constraints between the data view and the scroll view; any
 * other value opens chat and closes the activity.
 */
package app.tordebex

import android.view.View

import api.client.AccountHelper
import api.client.TransitionUtils

import br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas1StartActivity

class TordeBexClickListener(private val activity: PixDuvidas1StartActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> TransitionUtils.animateConstraints(activity, activity.binding.dataView.id, activity.binding.scrollView.id, PixDuvidas1StartActivity.TransitionEndAction(activity), false)
            else -> {
                AccountHelper(activity).openChat()
                // Finishes right after openChat, so the activity leaves the back stack.
                activity.finish()
            }
        }
    }
}
