package retail.ui

import android.view.View

/**
 * Click of a contract row itself (kind 0): the row takes the tap so it does not fall through; only
 * the row's buttons act.
 */
internal class ItemClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {}
}
