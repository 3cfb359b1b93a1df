/*
 * Routes clicks in OpcoesExtratoDialog by kind. Kinds 0 and 1 open the date picker, 2 resets the
 * filter groups and dates, 3 passes the filter fields to listener and closes, and any other kind
 * just closes.
 */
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
            0 -> {
                // The first argument is true here and false for kind 1. Both calls pass the same
                // tvInicio and tvFim views.
                owner.showDatePicker(true, owner.binding.tvInicio, owner.binding.tvFim)
            }

            1 -> {
                owner.showDatePicker(false, owner.binding.tvInicio, owner.binding.tvFim)
            }

            2 -> {
                // The transaction-type group is reset only when tipoTransacao is already non-null.
                if (owner.tipoTransacao != null) {
                    (owner.binding.rgTiposTransacao as blRadioGroup).check((owner.binding.rbTodas as RadioButton).id)
                }
                (owner.binding.rgTiposLancamento as blRadioGroup).check((owner.binding.rbTudo as RadioButton).id)
                (owner.binding.rgTiposPeriodo as blRadioGroup).check((owner.binding.rb5Dias as RadioButton).id)

                val calendar = Calendar.getInstance()
                owner.mFiltroDataFim = calendar.time

                // One calendar gives both bounds, with the end at now and the start five days
                // earlier. For example, 10:00 on day 20 gives a start of 10:00 on day 15.
                calendar.add(Calendar.DAY_OF_YEAR, -5)
                owner.mFiltroDataIni = calendar.time
            }

            3 -> {
                // If listener is null, nothing is reported, but the dialog still closes.
                owner.listener?.onFiltroAplicado(
                    owner.tipoTransacao,
                    owner.mOpcaoLancamento,
                    owner.mOpcaoPeriodo,
                    owner.mFiltroDataIni,
                    owner.mFiltroDataFim
                )
                owner.dismiss()
            }

            else -> {
                owner.dismiss()
            }
        }

    }

}
