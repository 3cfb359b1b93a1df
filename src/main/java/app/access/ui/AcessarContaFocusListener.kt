/*
 * When a field gains focus, this clears that field's extra value, writes the stored value back
 * into the field and revalidates. An apenasConta of 0 selects the account field; any other value
 * selects the CPF field, which also registers a ScrollToBottomListener on the scroll view's layout
 * tree.
 */
package app.access.ui

import android.view.View
import android.widget.EditText
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity

/** Listener para o foco em campos da [AcessarContaActivity] **/
class AcessarContaFocusListener(private val activity: AcessarContaActivity, private val apenasConta: Int): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (apenasConta == 0) {
            if (hasFocus) {
                // Clearing the extra account value before calling setText makes the field show
                // only the stored account number.
                activity.userAccessData = activity.userAccessData.copy(iExtraAccountNumber = "")
                (activity.binding.headerItemsBinding as EditText).setText(activity.userAccessData.shownAccountNumber)
                activity.validateFields(activity.userAccessData.shownAccountNumber, activity.userAccessData.formattedCPF)
            }
        } else {
            if (hasFocus) {
                activity.userAccessData = activity.userAccessData.copy(iExtraCPF = "")
                (activity.binding.headerBinding as EditText).setText(activity.userAccessData.cpfDigits)
                activity.validateFields(activity.userAccessData.shownAccountNumber, activity.userAccessData.formattedCPF)
                // A new layout listener is added each time the CPF field gains focus.
                activity.binding.cardBodyScroll.viewTreeObserver.addOnGlobalLayoutListener(ScrollToBottomListener(activity))
            }
        }
    }
}
