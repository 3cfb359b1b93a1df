/*
 * Click listener for the third charge step screen. Kinds 0 and 1 close the screen, and any other
 * kind opens the password screen with the boleto code.
 */
package app.billing.click

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaPasso3Activity
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaSenhaActivity

class ActivityClickHandler(
    val activity: GeracaoCobrancaPasso3Activity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.finish()
            else -> {
                // isOpening stops a second launch while this block runs, and it is cleared as soon
                // as startActivity returns.
                if (!activity.isOpening) {
                    activity.isOpening = true
                    val intent = Intent(activity, GeracaoCobrancaSenhaActivity::class.java)
                    intent.putExtra("codigoBoleto", activity.mCodigoBoleto)
                    activity.startActivity(intent)
                    activity.isOpening = false
                }
            }
        }
    }
}
