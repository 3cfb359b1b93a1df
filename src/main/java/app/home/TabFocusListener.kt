/*
 * Turns focus into a click. When the view gains focus while the pager shows page 2 (mode 0) or
 * page 1 (any other mode), it performs a click.
 */
package app.home

import android.view.View

class TabFocusListener(
    val adapter: PagamentosAdapter,
    val printLines: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (printLines) {
            0 -> if (adapter.viewPager.currentItem == 2 && hasFocus) {
                v.performClick()
            }
            else -> if (adapter.viewPager.currentItem == 1 && hasFocus) {
                v.performClick()
            }
        }
    }
}
