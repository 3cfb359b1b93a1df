/*
 * Performs the support screen's button actions by the kind number fixed at construction: kinds 1
 * to 5 open a link read from string resources with an ACTION_VIEW intent, 6 opens the chat through
 * AccountHelper, and 0 or any other value finishes the activity.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import api.client.AccountHelper
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.AtendimentoActivity

class SupportClickListener(
    val activity: AtendimentoActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // The five link branches differ only in the string resource; the system picks the app
            // that handles the parsed URI.
            1 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(activity.getString(R.string.link_facebook))
                activity.startActivity(intent)
            }
            2 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(activity.getString(R.string.link_whatsapp))
                activity.startActivity(intent)
            }
            3 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(activity.getString(R.string.link_instagram))
                activity.startActivity(intent)
            }
            4 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(activity.getString(R.string.link_linkedin))
                activity.startActivity(intent)
            }
            5 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(activity.getString(R.string.link_twitter))
                activity.startActivity(intent)
            }
            6 -> {
                // A new AccountHelper bound to the activity is built on each click.
                val accountHelper = AccountHelper(activity)
                accountHelper.openChat()
            }
            0 ->  activity.finish()
            else -> activity.finish()
        }
    }
}
