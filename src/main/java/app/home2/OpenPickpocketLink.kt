/*
 * Opens the URI held in the link_pickpocket string with an ACTION_VIEW intent, leaving the system
 * to pick the app that handles it.
 */
package app.home2

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

internal class OpenPickpocketLink(private val context: BaseActivity) : () -> Unit {
    override fun invoke() {

        Intent(Intent.ACTION_VIEW).also { intent ->
            intent.data = Uri.parse(context.getString(R.string.link_pickpocket))
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
