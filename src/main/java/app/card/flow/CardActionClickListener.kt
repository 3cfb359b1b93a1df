/*
 * Handles the buttons on the card-request story pages. The action code given at construction picks
 * the behaviour. Code 0 advances the pager, or closes the activity on page 3. Code 1 returns to
 * the logged-in home screen. Code 2 opens the delivery-address dialog, and any other code opens
 * the card delivery status screen. Code 1 and the fallback code both start the next screen and
 * then finish the current activity.
 */
package app.card.flow

import android.content.Intent
import android.view.View
import api.ApiClient
import app.coroutine.ViewPagerUtils
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import br.com.altelio.contadigital.ui.cartao.StatusEntregaCartaoActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import ui.dialog.DeliveryAddressDialog

class CardActionClickListener(pager: SolicitarCartaoStoriesAdapter, val action: Int) : View.OnClickListener {
    val host: SolicitarCartaoStoriesAdapter = pager

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(host.activity.mViewPager) {
                    var page = currentItem
                    // Example: on page 2 the pager is moved by 1, while on page 3 the activity is
                    // finished and the pager is left as it is.
                    if (page == 3) {
                        host.activity.finish()
                    } else {
                        ViewPagerUtils.movePage(this, 1)
                    }
                }
            }
            1 -> {
                with(host.activity) {
                    // finish() runs after startActivity, so the card flow is removed from the back
                    // stack and back does not return to it.
                    val refresh = Intent(this, HomeLogadoActivity::class.java)
                    startActivity(refresh)
                    finish()
                }
            }
            2 -> {
                // Account data is read once for each address. A missing account or a missing
                // address becomes an empty EnderecoContaModel, so the dialog never receives a null
                // address.
                val dialog = DeliveryAddressDialog()
                dialog.homeAddress = with(ApiClient.getAccountData()?.homeAddress) {
                    if (this != null) {
                        this
                    } else {
                        EnderecoContaModel()
                    }
                }

                dialog.mailAddress = with(ApiClient.getAccountData()?.maillingAddress) {
                    if (this != null) {
                        this
                    } else {
                        EnderecoContaModel()
                    }
                }

                dialog.show(host.activity.supportFragmentManager, "")
            }
            else -> {
                with(host.activity) {
                    val statusIntent = Intent(this, StatusEntregaCartaoActivity::class.java)
                    this.startActivity(statusIntent)
                    finish()
                }
            }
        }
    }
}
