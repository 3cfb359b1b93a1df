package ui.dialog

import br.com.altelio.contadigital.ui.cartao.SolicitarCartaoStoriesActivity
import android.view.View
import android.widget.RadioButton

/**
 * The delivery-address dialog's clicks: 0 (back arrow) closes it, 1 (home address block) and 2
 * (mailing address block) pick that address on its radio button, 4 ("Avançar") requests the card
 * for the picked address on the card-request screen, any other code closes it with the picked
 * address left checked.
 */
internal class EnderecoClickListener(private val dialog: DeliveryAddressDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = dialog.requireView()
        val residencial = view.findViewById<RadioButton>(br.com.altelio.contadigital.R.id.rbResidencial)
        val cobranca = view.findViewById<RadioButton>(br.com.altelio.contadigital.R.id.rbCobranca)
        when (action) {
            1 -> {
                residencial.isChecked = true
                cobranca.isChecked = false
            }
            2 -> {
                cobranca.isChecked = true
                residencial.isChecked = false
            }
            4 -> {
                (dialog.requireActivity() as? SolicitarCartaoStoriesActivity)?.solicitarCartao(if (cobranca.isChecked) 2 else 1)
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
