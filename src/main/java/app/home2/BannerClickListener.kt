/*
 * Turns a tap on one carousel banner into an access-controlled action: the index given at
 * construction picks an AccessControlEnum value and a matching no-argument action object, and both
 * go with the hosting activity to AccessControlManager.handleAccessControl.
 */
package app.home2

import android.view.View
import app.accesscontrol.AccessControlManager
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.enums.AccessControlEnum

internal class BannerClickListener(
    private val context: BaseActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                AccessControlManager.handleAccessControl(
                    AccessControlEnum.HELP,
                    context,
                    HelpAction(context)
                )
            }

            1 -> {
                AccessControlManager.handleAccessControl(
                    AccessControlEnum.CONTRACTS,
                    context,
                    ContractsLoader(context)
                )
            }

            2 -> {
                AccessControlManager.handleAccessControl(
                    AccessControlEnum.BALANCE,
                    context,
                    OpenPickpocketLink(context)
                )
            }

            else -> {
                // Every index other than 0, 1 or 2, negatives included, lands here;
                // CarouselAdapter passes 3 for its last page.
                AccessControlManager.handleAccessControl(
                    AccessControlEnum.TOP_UP,
                    context,
                    OpenRechargeAction(context)
                )
            }
        }
    }
}
