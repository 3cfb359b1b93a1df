package retail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import api.client.AccountHelper

/**
 * Help link of a boleto row in the installments screen (code 1): opens the chat, as the app's
 * other help links do.
 */
class RetailClickListener(private val code: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        AccountHelper(view.context as AppCompatActivity).openChat()
    }
}
