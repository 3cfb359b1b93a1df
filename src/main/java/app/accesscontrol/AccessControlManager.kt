/*
 * Holds a single shared map from access-control module to its latest server rule and uses it to
 * gate user actions. updateAccessControls replaces the map's contents. handleAccessControl runs
 * the action at once when the module has no entry or its status is FOLLOW. For FOLLOW_ALERT it
 * shows a non-cancelable dialog with the rule's title and message and runs the action from its
 * button. For BLOCK it shows the same dialog with no button event, so the action never runs.
 */
package app.accesscontrol

import androidx.appcompat.app.AppCompatActivity
import api.client.DialogFactory
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.AccessControlEnum
import br.com.altelio.contadigital.enums.AccessControlStatusEnum
import br.com.altelio.contadigital.model.response.AccessControlResponseModel

object AccessControlManager {

    val accessControlMap = mutableMapOf<AccessControlEnum, AccessControlResponseModel>()

    fun updateAccessControls(accessControlList: List<AccessControlResponseModel>) {
        // Clearing first removes rules for modules missing from the new list, so their actions
        // then run freely.
        accessControlMap.clear()

        accessControlList.forEach { accessControl ->
            val aces = AccessControlEnum.values().firstOrNull { it.value == accessControl.module } ?: AccessControlEnum.HELP

            accessControlMap[aces] = accessControl
        }
    }

    fun handleAccessControl(
        accessControlEnum: AccessControlEnum,
        context: AppCompatActivity,
        action: () -> Unit
    ) {
        if (!accessControlMap.containsKey(accessControlEnum)) action.invoke()
        else {
            val accessControl = accessControlMap[accessControlEnum]!!

            // A status that matches no enum value is read as FOLLOW, so unknown statuses let the
            // action through.
            val aces = AccessControlStatusEnum.values().firstOrNull { it.value == accessControl.status } ?: AccessControlStatusEnum.FOLLOW

            when (aces) {
                AccessControlStatusEnum.FOLLOW -> action.invoke()
                AccessControlStatusEnum.FOLLOW_ALERT -> DialogFactory.showCenterInfoDialog(
                    context = context,
                    image = R.mipmap.ic_aviso_amarelo,
                    title = accessControl.title,
                    message = accessControl.message,
                    button = context.getString(R.string.info_dialog_button_understood),
                    cancelable = false
                ) { action.invoke() }
                AccessControlStatusEnum.BLOCK -> DialogFactory.showCenterInfoDialog(
                    context = context,
                    image = R.mipmap.ic_aviso_amarelo,
                    title = accessControl.title,
                    message = accessControl.message,
                    button = context.getString(R.string.info_dialog_button_understood),
                    cancelable = false,
                    buttonEvent = null
                )
            }
        }
    }
}
