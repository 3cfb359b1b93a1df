package ui.dialog

import android.view.View
import android.widget.RadioButton
import br.com.altelio.contadigital.components.blRadioGroup
import java.util.Calendar

class DialogClickListener2(
    private val owner: OpcoesExtratoDialog,
    val kind: Int
) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when (kind)
        {
            // Both date fields are passed for either side, and the boolean selects whether the
            // start or the end date is picked.
            0 -> {
                owner.showDatePicker(true, owner.binding.rbInicio, owner.binding.rbFim)
            }

            1 -> {
                owner.showDatePicker(false, owner.binding.rbInicio, owner.binding.rbFim)
            }

            2 -> {
                // The type group is reset to Tudo only when a type is already set; with null, it
                // is left as it is.
                if (owner.tipoTransacao != null) {
                    (owner.binding.rgTipoTransacao as blRadioGroup).check((owner.binding.rbTipoTudo as RadioButton).id)
                }
                (owner.binding.rgLancamento as blRadioGroup).check((owner.binding.rbLancamentoTudo as RadioButton).id)
                (owner.binding.rgPeriodo as blRadioGroup).check((owner.binding.rbPeriodo5Dias as RadioButton).id)

                // The dates are set to the last 5 days here directly, matching the 5-day option
                // checked above.
                val calendar = Calendar.getInstance()
                owner.dataFim = calendar.time

                calendar.add(Calendar.DAY_OF_YEAR, -5)
                owner.dataInicio = calendar.time
            }

            3 -> {
                // With no listener set, the filter is not delivered, but the dialog still closes.
                owner.listener?.onFiltroAplicado(
                    owner.tipoTransacao,
                    owner.mOpcaoLancamento,
                    owner.mOpcaoPeriodo,
                    owner.dataInicio,
                    owner.dataFim
                )
                owner.dismiss()
            }

            else -> {
                // Any kind other than 0 to 3 just closes the dialog without applying anything.
                owner.dismiss()
            }
        }

    }

}
