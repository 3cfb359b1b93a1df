/*
 * Handles clicks on the transfer review screen, choosing the behaviour from the action code given
 * at construction. ACTION_COPY runs the layout animation that ends in FinishActivityAction;
 * ACTION_FAVORITE flips the favourite state and its icon; any other code opens the password screen
 * with the payment as JSON and the transfer type. The listener reads and writes the activity's
 * mFlag, mPagamento and mTipo directly, so it shares that state with the screen.
 */
package app.pix.listeners

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirConferenciaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity
import com.google.gson.Gson
import api.client.TransitionUtils

class PixConferenciaClickListener(private val activity: PixTransferirConferenciaActivity,
                                  private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ACTION_COPY -> TransitionUtils.animateConstraints(activity, activity.binding.contentLayout.id,
                    activity.binding.scrollView.id,
                    PixTransferirConferenciaActivity.FinishActivityAction(activity), false)
            ACTION_FAVORITE -> {
                // mFlag and mPagamento.favorita move together: from false, one click sets both
                // true and shows ic_favorito_on, and a second click sets both false and shows
                // ic_favorito_off.
                activity.mFlag = !activity.mFlag
                activity.mPagamento.favorita = activity.mFlag

                val drawable = if (activity.mFlag) {
                    ContextCompat.getDrawable(activity, R.mipmap.ic_favorito_on)
                } else {
                    ContextCompat.getDrawable(activity, R.mipmap.ic_favorito_off)
                }

                activity.binding.favoriteText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
            else -> {
                val intent = Intent(activity, PixTransferirSenhaActivity::class.java).apply {
                    putExtra("pagamento", Gson().toJson(activity.mPagamento))
                    putExtra("tipo", activity.mTipo)
                }

                activity.startActivity(intent)
            }
        }
    }

    companion object {
        const val ACTION_COPY = 0
        const val ACTION_FAVORITE = 1
    }
}
