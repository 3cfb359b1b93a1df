/*
 * Dispatches the card screen's buttons by mode, reading the activity's cardModel at click time so
 * each action uses the most recently loaded card. Every mode except 2 does nothing while
 * ApiClient.isLoading is true. Modes 3, 4, 5 and the default branch act only on a card whose
 * status equals ATIVO, passing its id to a dialog or to the contactless screen. Mode 1 acts on any
 * loaded card that is not already BLOQUEADO.
 */
package app.cartao

import android.content.Intent
import android.view.View
import api.ApiClient
import br.com.altelio.contadigital.enums.StatusCartaoEnum
import br.com.altelio.contadigital.ui.cartao.CartaoContactlessActivity
import br.com.altelio.contadigital.ui.cartao.CartaoSemearActivity
import br.com.altelio.contadigital.ui.cartao.SolicitarCartaoStoriesActivity
import ui.dialog.CancelCardDialog
import ui.dialog.PasswordPopupDialog
import ui.dialog.SecondCardDialog
import ui.dialog.TemporaryBlockDialog

class CartaoSemearClickListener(
    @JvmField val activity: CartaoSemearActivity,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (!ApiClient.isLoading) {
                    activity.finish()
                }
            }
            1 -> {
                if (!ApiClient.isLoading) {
                    val model = activity.cardModel
                    // A null model means no card data has been loaded, so the temporary block
                    // dialog is not offered; a card that is already BLOQUEADO is skipped as well.
                    if (model != null && model.status != StatusCartaoEnum.BLOQUEADO.value) {
                        TemporaryBlockDialog().show(activity.supportFragmentManager, "")
                    }
                }
            }
            2 -> {
                // A new card may be requested when the current one is cancelled or there is no card data
                val isCancelado = activity.cardModel?.status == StatusCartaoEnum.CANCELADO.value
                // Example: a null cardModel makes both safe calls yield null, so the request flow
                // opens, while a model with a null id and a non-null status other than CANCELADO
                // does not open it.
                if (isCancelado || (activity.cardModel?.id == null && activity.cardModel?.status == null)) {
                    activity.startActivity(Intent(activity, SolicitarCartaoStoriesActivity::class.java))
                }
            }
            3 -> {
                if (!ApiClient.isLoading) {
                    val activeModel = activity.cardModel
                    if (activeModel != null && activeModel.status == StatusCartaoEnum.ATIVO.value) {
                        val dialog = PasswordPopupDialog()
                        // The dialog receives the card id as text through its cardId property
                        // before it is shown; modes 4 and 5 follow the same pattern with their own
                        // dialogs.
                        dialog.cardId = activeModel.id.toString()
                        dialog.show(activity.supportFragmentManager, "")
                    }
                }
            }
            4 -> {
                if (!ApiClient.isLoading) {
                    val activeModel = activity.cardModel
                    if (activeModel != null && activeModel.status == StatusCartaoEnum.ATIVO.value) {
                        val dialog = CancelCardDialog()
                        dialog.cardId = activeModel.id.toString()
                        dialog.show(activity.supportFragmentManager, "")
                    }
                }
            }
            5 -> {
                if (!ApiClient.isLoading) {
                    val activeModel = activity.cardModel
                    if (activeModel != null && activeModel.status == StatusCartaoEnum.ATIVO.value) {
                        val dialog = SecondCardDialog()
                        dialog.cardId = activeModel.id.toString()
                        dialog.show(activity.supportFragmentManager, "")
                    }
                }
            }
            else -> {
                if (!ApiClient.isLoading) {
                    val activeModel = activity.cardModel
                    if (activeModel != null && activeModel.status == StatusCartaoEnum.ATIVO.value) {
                        val intent = Intent(activity, CartaoContactlessActivity::class.java)
                        // Unlike the dialogs, the contactless screen receives the id under the
                        // idCartao extra with its original type rather than as a string.
                        intent.putExtra("idCartao", activeModel.id)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
