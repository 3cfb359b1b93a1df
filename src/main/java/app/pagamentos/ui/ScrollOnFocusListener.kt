/*
 * Scrolls the screen's NestedScrollView when a field gains focus. The target scroll position is
 * the bottom of the bar code edit in mode 0, or of the value edit in any other mode. Losing focus
 * does nothing.
 */
package app.pagamentos.ui

import android.view.View
import androidx.core.widget.NestedScrollView
import app.binding.ContentPagamentosPasso2Binding
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity

internal class ScrollOnFocusListener constructor(
    private val activity: PagamentosPasso2Activity,
    private val mode: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val bottom: Int
        when (mode) {
            0 -> {
                if (hasFocus) {
                    val nestedScrollView = activity.binding.tvEtapa as NestedScrollView
                    bottom =
                        (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).barCodeEdit.bottom
                    // dx and dy are differences from the current offsets, so the view settles at x
                    // 0 and y equal to bottom. For example, scrollY 300 and bottom 820 give dy
                    // 520.
                    nestedScrollView.smoothScrollBy(
                        0 - nestedScrollView.scrollX, bottom - nestedScrollView.scrollY
                    )
                    return
                }
                return
            }

            else -> {
                if (hasFocus) {
                    val nestedScrollView = activity.binding.tvEtapa as NestedScrollView
                    bottom =
                        (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueEdit.bottom
                    nestedScrollView.smoothScrollBy(
                        0 - nestedScrollView.scrollX, bottom - nestedScrollView.scrollY
                    )
                    return
                }
                return
            }
        }
    }

}
