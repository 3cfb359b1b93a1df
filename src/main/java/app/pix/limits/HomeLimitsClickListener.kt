/*
 * Handles clicks on PixMeusLimitesHomeActivity, with one listener per clickable element and a
 * fixed action index chosen at construction. On click, the index picks one of three kinds of
 * action: running a constraint animation on the activity's layout, starting another activity, or
 * showing an info dialog through DialogFactory with a title, a text resource and a callback tied
 * to the activity. Any index outside 0 to 7 falls through to the night-limit info dialog.
 */
package app.pix.limits

import android.content.Intent
import android.view.View

import api.client.DialogFactory
import api.client.TransitionUtils

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixProductsEnum
import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimiteNoturnoEditarActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesHomeActivity

/**
 * Listener de cliques de PixMeusLimitesHomeActivity
 *
 * @property activity activity onde os cliques acontecem
 * @property actionIndex ação executada no clique
 */
class HomeLimitsClickListener(
    private val activity: PixMeusLimitesHomeActivity,
    private val actionIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionIndex) {
            // Index 0 animates between the first input field and the scroll body, using the
            // activity's AnimationCallback.
            0 -> TransitionUtils.animateConstraints(
                activity,
                activity.binding.firstInputField.id,
                activity.binding.scrollBody.id,
                PixMeusLimitesHomeActivity.AnimationCallback(activity),
                false
            )
            // Indexes 1 and 3 open the same PixMeusLimitesActivity and differ only in the
            // "product" extra, PIX here and PIT for index 3.
            1 -> {
                val t = Intent(activity, PixMeusLimitesActivity::class.java)
                t.putExtra("product", PixProductsEnum.PIX.value)
                activity.startActivity(t)
            }
            // Indexes 2, 4 and 6 share one dialog helper and differ only in their title and text
            // resources and their callback class.
            2 -> {
                DialogFactory.showPixLimitsInfoDialog(
                    activity,
                    activity.getText(R.string.pix_meuslimiteshome_dialog_info_title),
                    activity.getText(R.string.pix_meuslimiteshome_dialog_info_txt1),
                    PixMeusLimitesHomeActivity.PixInfoDialogCallback(activity)
                )
            }
            3 -> {
                val t = Intent(activity, PixMeusLimitesActivity::class.java)
                t.putExtra("product", PixProductsEnum.PIT.value)
                activity.startActivity(t)
            }
            4 -> {
                DialogFactory.showPixLimitsInfoDialog(
                    activity,
                    activity.getText(R.string.pix_meuslimiteshome_dialog_info_title_pit),
                    activity.getText(R.string.pix_meuslimiteshome_dialog_info_txt1_pit),
                    PixMeusLimitesHomeActivity.PitInfoDialogCallback(activity)
                )
            }
            // Index 5 starts ContasConfiaveisListaActivity with no extras.
            5 -> activity.startActivity(Intent(activity, ContasConfiaveisListaActivity::class.java))

            6->{
                DialogFactory.showPixLimitsInfoDialog(
                    activity,
                    activity.getText(R.string.pix_meuslimiteshome_dialog_info_title_pit_3),
                    activity.getText(R.string.pix_meuslimiteshome_dialog_info_txt_3),
                    PixMeusLimitesHomeActivity.PitInfo3DialogCallback(activity)
                )
            }
            // Index 7 starts PixMeusLimiteNoturnoEditarActivity with no extras; every other value,
            // negative ones included, reaches the else branch.
            7-> activity.startActivity(Intent(activity, PixMeusLimiteNoturnoEditarActivity::class.java))

            else -> DialogFactory.showPixLimitsInfoDialog(
                activity,
                activity.getText(R.string.pix_meuslimiteshome_dialog_info_title_not),
                activity.getText(R.string.pix_meuslimiteshome_dialog_info_txt_not),
                PixMeusLimitesHomeActivity.NightInfoDialogCallback(activity)
            )
        }
    }
}
