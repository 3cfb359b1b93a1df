/*
 * Opens the statement filter dialog with preset options over a bare host activity, changes two
 * choices by clicks, and checks what the host's FiltroListener receives when filtering.
 */
package ui.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class OpcoesExtratoDialogTest {

    /**
     * Records the five arguments of the last onFiltroAplicado call. It stays null until one comes.
     */
    class Host : AppCompatActivity(), OpcoesExtratoDialog.FiltroListener {
        var applied: List<Any?>? = null
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // Set before super.onCreate, which is where AppCompat looks up the activity's theme.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun onFiltroAplicado(tipoTransacao: OpcoesExtratoDialog.TipoTransacao?, tipoLancamento: OpcoesExtratoDialog.OpcaoLancamento,
                                      tipoPeriodo: OpcoesExtratoDialog.OpcaoPeriodo, dataInicio: Date, dataFim: Date) {
            applied = listOf(tipoTransacao, tipoLancamento, tipoPeriodo, dataInicio, dataFim)
        }
    }

    @Test
    fun checkedOptionsReachTheHostWhenFiltering() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val start = Date(0)
        val end = Date(86_400_000)
        val dialog = OpcoesExtratoDialog().apply {
            tipoTransacao = OpcoesExtratoDialog.TipoTransacao.Pix
            mOpcaoLancamento = OpcoesExtratoDialog.OpcaoLancamento.Entrada
            mOpcaoPeriodo = OpcoesExtratoDialog.OpcaoPeriodo.Dias10
            mFiltroDataIni = start
            mFiltroDataFim = end
        }
        dialog.show(host.supportFragmentManager, "filtro")
        // Runs the queued fragment transaction, so the dialog's views and binding exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, dialog.binding.rbPix.isChecked)
        dialog.binding.rbSaida.performClick()
        dialog.binding.rbCartao.performClick()
        // Clicking rbCartao must uncheck the preset rbPix: the test expects the two to be
        // exclusive.
        assertEquals(false, dialog.binding.rbPix.isChecked)
        dialog.binding.btFiltrar.performClick()

        assertEquals(listOf(OpcoesExtratoDialog.TipoTransacao.Cartao, OpcoesExtratoDialog.OpcaoLancamento.Saida,
            OpcoesExtratoDialog.OpcaoPeriodo.Dias10), host.applied!!.take(3))
        // The preset period's listener gives its range: the ten days up to now.
        val (from, to) = host.applied!!.drop(3).map { (it as Date).time }
        // The dates set on the dialog (epoch and one day later) are not passed on. Rounding the
        // span gives 10 days, ending within a minute of now.
        assertEquals(10L, Math.round((to - from) / 86_400_000.0))
        assertEquals(true, Math.abs(System.currentTimeMillis() - to) < 60_000)
    }
}
