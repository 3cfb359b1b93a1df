/*
 * Turns radio selections in OpcoesExtratoDialog into its filter fields. Kind 0 sets tipoTransacao,
 * kind 1 sets mOpcaoLancamento, and any other kind sets mOpcaoPeriodo together with the date
 * range. Fixed periods recompute both dates from the current moment. The custom period keeps the
 * stored dates, writes them as dd/MM/yyyy into tvInicio and tvFim and shows
 * segPeriodoPersonalizado, which every other period choice hides. DialogClickListener2 later hands
 * these fields to the listener when filters are applied.
 */
package ui.dialog

import android.view.View
import android.widget.RadioButton
import br.com.altelio.contadigital.components.blRadioGroup
import java.text.SimpleDateFormat
import java.util.Calendar

class RadioCheckedListener(
    private val owner: OpcoesExtratoDialog,
    private val kind: Int
) : br.com.altelio.contadigital.components.blRadioGroup.OnCheckListener{
    override fun onCheck(group: blRadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                // checkedId is compared with each button's id in turn. An id matching none of them
                // leaves tipoTransacao as it was.
                if (checkedId == (owner.binding.rbTodas as RadioButton).id) {
                    owner.tipoTransacao = OpcoesExtratoDialog.TipoTransacao.Tudo
                } else {
                    if (checkedId == (owner.binding.rbTransferencia as RadioButton).id) {
                        owner.tipoTransacao = OpcoesExtratoDialog.TipoTransacao.Transferencia
                    } else if (checkedId == (owner.binding.rbRecarga as RadioButton).id) {
                        owner.tipoTransacao = OpcoesExtratoDialog.TipoTransacao.Recarga
                    } else if (checkedId == (owner.binding.rbPagamento as RadioButton).id) {
                        owner.tipoTransacao = OpcoesExtratoDialog.TipoTransacao.Pagamento
                    } else if (checkedId == (owner.binding.rbCartao as RadioButton).id) {
                        owner.tipoTransacao = OpcoesExtratoDialog.TipoTransacao.Cartao
                    } else if (checkedId == (owner.binding.rbPix as RadioButton).id) {
                        owner.tipoTransacao = OpcoesExtratoDialog.TipoTransacao.Pix
                    }
                }
            }
            // The same matching is used for the entry-type group, and unknown ids change nothing.
            1 -> {
                if (checkedId == (owner.binding.rbTudo as RadioButton).id) {
                    owner.mOpcaoLancamento = OpcoesExtratoDialog.OpcaoLancamento.Tudo
                } else if (checkedId == (owner.binding.rbEntrada as RadioButton).id) {
                    owner.mOpcaoLancamento = OpcoesExtratoDialog.OpcaoLancamento.Entrada
                } else if (checkedId == (owner.binding.rbSaida as RadioButton).id) {
                    owner.mOpcaoLancamento = OpcoesExtratoDialog.OpcaoLancamento.Saida
                } else if (checkedId == (owner.binding.rbAgendado as RadioButton).id) {
                    owner.mOpcaoLancamento = OpcoesExtratoDialog.OpcaoLancamento.Agendado
                }
            }
            else -> {
                // Every kind other than 0 and 1 is handled as the period group.
                if (checkedId == (owner.binding.rb5Dias as RadioButton).id) {
                    owner.mOpcaoPeriodo = OpcoesExtratoDialog.OpcaoPeriodo.Dias5
                    // The end is taken as now, and the start is moved back from that same instant.
                    // Calendar.add crosses month and year boundaries, so 15:00 on day 3 of a month
                    // gives a start of 15:00 five days earlier in the previous month.
                    val calendar = Calendar.getInstance()
                    owner.mFiltroDataFim = calendar.time

                    calendar.add(Calendar.DAY_OF_YEAR, -5)
                    owner.mFiltroDataIni = calendar.time
                } else if (checkedId == (owner.binding.rb10Dias as RadioButton).id) {
                    owner.mOpcaoPeriodo = OpcoesExtratoDialog.OpcaoPeriodo.Dias10
                    val calendar = Calendar.getInstance()
                    owner.mFiltroDataFim = calendar.time

                    calendar.add(Calendar.DAY_OF_YEAR, -10)
                    owner.mFiltroDataIni = calendar.time
                } else if (checkedId == (owner.binding.rb60Dias as RadioButton).id) {
                    owner.mOpcaoPeriodo = OpcoesExtratoDialog.OpcaoPeriodo.Dias60
                    val calendar = Calendar.getInstance()
                    owner.mFiltroDataFim = calendar.time

                    calendar.add(Calendar.DAY_OF_YEAR, -60)
                    owner.mFiltroDataIni = calendar.time
                } else if (checkedId == (owner.binding.rbPeriodoPersonalizado as RadioButton).id) {
                    // The dates are left untouched, so the fields show whatever range was last
                    // stored.
                    owner.mOpcaoPeriodo = OpcoesExtratoDialog.OpcaoPeriodo.Personalizado

                    // The pattern-only constructor formats with the device's default locale and
                    // time zone.
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy")

                    val dataInicioTexto = dateFormat.format(owner.mFiltroDataIni)
                    owner.binding.tvInicio.setText(dataInicioTexto)

                    val dataFimTexto = dateFormat.format(owner.mFiltroDataFim)
                    owner.binding.tvFim.setText(dataFimTexto)

                    owner.binding.segPeriodoPersonalizado.visibility = View.VISIBLE
                }

                // Any id other than the custom one hides the custom section, including ids that
                // match no period button.
                if (checkedId != (owner.binding.rbPeriodoPersonalizado as RadioButton).id) {
                    owner.binding.segPeriodoPersonalizado.visibility = View.GONE
                }
            }
        }
    }
}
