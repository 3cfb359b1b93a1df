/*
 * Clears the loading state on the given layout, then shows a CardFailedDialog through the owner
 * activity's fragment manager.
 */
package app.card.flow

import android.view.ViewGroup
import ui.dialog.CardFailedDialog

class LayoutHideAndShowDialogLambda(private val owner: SolicitarCartaoStoriesAdapter, private val layout: ViewGroup) : () -> Unit {
    override fun invoke() {
        owner.setLoading(layout, false)
        CardFailedDialog().show(owner.activity.supportFragmentManager, "")
    }
}
