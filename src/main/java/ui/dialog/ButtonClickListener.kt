/*
 * Click handler for InformativoSaldoDialog: action 0 dismisses the dialog, and any other action
 * runs onConfirm and then dismisses.
 */
package ui.dialog

import android.view.View

class ButtonClickListener(
    private val owner: InformativoSaldoDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> owner.dismiss()
            else -> {
                val onConfirm = owner.onConfirm
                // With no onConfirm set, the click does nothing and the dialog stays open.
                if (onConfirm != null) {
                    onConfirm.invoke()
                    owner.dismiss()
                }
            }
        }
    }
}
