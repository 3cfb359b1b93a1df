/*
 * Handles clicks on views built by UnlockCardPagerAdapter, with the type fixed at construction
 * choosing the action. Type 0 opens StatusEntregaCartaoActivity, type 1 branches on the activity's
 * block reason, type 2 opens CardPasswordDialog or first-password creation, and any other type
 * steps the pager back. Every action works through owner.activity. Types 2 and above do nothing
 * while ApiClient.loggedIn is true, the same flag CardPasswordPagerAdapter.setProgressVisible
 * raises during a request.
 */
package app.card.flow

import android.content.Intent
import android.view.View
import api.ApiClient
import api.client.AccountHelper
import br.com.altelio.contadigital.enums.TipoBloqueioCartaoEnum
import br.com.altelio.contadigital.ui.cartao.CartaoCadastroPrimeiraSenhaActivity
import br.com.altelio.contadigital.ui.cartao.EsqueciSenhaCartaoActivity
import br.com.altelio.contadigital.ui.cartao.StatusEntregaCartaoActivity
import ui.dialog.CardPasswordDialog
import ui.dialog.DesbloquearCartaoAtencaoDialog

class CardBlockClickListener(
    private val owner: UnlockCardPagerAdapter,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> owner.activity.startActivity(
                Intent(
                    owner.activity,
                    StatusEntregaCartaoActivity::class.java
                )
            )
            1 -> {
                // When blockReason is null, apply is skipped and the click does nothing.
                owner.activity.blockReason?.apply {
                    // react() is converted to an Int and compared with the value of each
                    // TipoBloqueioCartaoEnum entry in turn. A code that matches none falls to the
                    // last branch, which opens the chat just as SUSPEITA_FRAUDE does.
                    val c = react()!!.toInt()

                    if (c == TipoBloqueioCartaoEnum.SENHA_INCORRETA.value) {
                        val dialogIntent =
                            Intent(owner.activity, EsqueciSenhaCartaoActivity::class.java)

                        dialogIntent.putExtra("id_cartao", owner.activity.card.id)
                        dialogIntent.putExtra("desbloqueio", true)
                        // The card id goes under id_cartao along with desbloqueio=true, and the
                        // result returns to owner.activity's onActivityResult with request code
                        // 42.
                        owner.activity.startActivityForResult(dialogIntent, 42)

                    } else if (c == TipoBloqueioCartaoEnum.SUSPEITA_FRAUDE.value) {

                        AccountHelper(owner.activity).openChat()

                    } else if (c == TipoBloqueioCartaoEnum.BLOQUEADO.value) {
                        DesbloquearCartaoAtencaoDialog().show(owner.activity.supportFragmentManager, "")

                    } else if (c == TipoBloqueioCartaoEnum.PREVENCAO.value) {
                        CardPasswordDialog().apply {
                            busy = false
                            show(owner.activity.supportFragmentManager, "")
                        }

                    } else {
                        AccountHelper(owner.activity).openChat()
                    }
                }
            }
            2 -> {
                // setProgressVisible sets this flag to true while a request is pending, so taps
                // here are ignored until it is cleared.
                if (!ApiClient.loggedIn) {
                    var session = owner.activity
                    // A card that already has a password gets the dialog. Otherwise the
                    // first-password screen is opened with the card id under the key cartao_id,
                    // unlike the id_cartao key used by type 1.
                    if (session.card.isSenha_cadastrada) {
                        CardPasswordDialog().apply {
                            busy = false
                            show(session.supportFragmentManager, "")
                        }
                    } else {
                        session.startActivity(
                            Intent(
                                session,
                                CartaoCadastroPrimeiraSenhaActivity::class.java
                            ).apply {
                                putExtra("cartao_id", session.card.id)
                            }
                        )
                    }
                }
            }
            else -> {
                if (!ApiClient.loggedIn) {
                    // Reached for every type other than 0, 1 and 2.
                    owner.goBack()
                }
            }
        }
    }
}
