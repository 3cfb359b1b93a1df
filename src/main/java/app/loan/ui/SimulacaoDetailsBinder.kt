/*
 * Fills the simulation summary inside the given container, using the presenter's simulationRequest
 * and simulacaoEmprestimo plus the account data from ApiClient. Each view is found by id and set
 * through a safe call, so a layout without one of these ids just skips that field. Money values go
 * through FormatUtils.formatCurrency, and rates are shown with a comma as the decimal separator.
 * The release-account line is written only when both the account and its number are present.
 */
package app.loan.ui

import android.view.ViewGroup
import android.widget.TextView
import api.ApiClient
import api.client.FormatUtils
import br.com.altelio.contadigital.R

internal class SimulacaoDetailsBinder(
    private val presenter: EmprestimoInicioPresenter,
    private val container: ViewGroup
) : () -> Unit {
    override fun invoke() {
        with(presenter) {
            val tvVlrSolicitado = container.findViewById<TextView>(R.id.tvVlrSolicitado)
            val tvVlrLiberado = container.findViewById<TextView>(R.id.tvVlrLiberado)
            val tvIof = container.findViewById<TextView>(R.id.tvIof)
            val tvTotalFinanciamento = container.findViewById<TextView>(R.id.tvTotalFinanciamento)
            val tvValorParcela = container.findViewById<TextView>(R.id.tvValorParcela)
            val tvNumParcelas = container.findViewById<TextView>(R.id.tvNumParcelas)
            val tvVencimentoPrimeiraParcela = container.findViewById<TextView>(R.id.tvVencimentoPrimeiraParcela)
            val tvTaxaJurosMes = container.findViewById<TextView>(R.id.tvTaxaJurosMes)
            val tvTaxaJurosAno = container.findViewById<TextView>(R.id.tvTaxaJurosAno)
            val tvCet = container.findViewById<TextView>(R.id.tvCet)
            val tvFormaLiberacaoValor = container.findViewById<TextView>(R.id.tvFormaLiberacaoValor)

            tvVlrSolicitado?.text = FormatUtils.formatCurrency(simulationRequest.valueRequested)
            // The released amount shows valueRequested, the same value as the requested amount.
            tvVlrLiberado?.text = FormatUtils.formatCurrency(simulationRequest.valueRequested)
            tvIof?.text = FormatUtils.formatCurrency(simulacaoEmprestimo.iof)
            tvTotalFinanciamento?.text = FormatUtils.formatCurrency(simulacaoEmprestimo.financingValue)
            tvValorParcela?.text = FormatUtils.formatCurrency(simulacaoEmprestimo.installment)
            tvNumParcelas?.text = simulacaoEmprestimo.plan.toString()
            tvVencimentoPrimeiraParcela?.text = FormatUtils.reformatDate(simulationRequest.firstPayDay, "dd/MM/yyyy")
            // Only the decimal point is swapped, so 1.99 shows as "1,99". No percent sign is added
            // here.
            tvTaxaJurosMes?.text = simulacaoEmprestimo.monthlyInterestRate.toString().replace(".", ",")
            tvTaxaJurosAno?.text = simulacaoEmprestimo.annualInterestRate.toString().replace(".", ",")
            // Each CET part is added only when it is positive. Monthly 2.1 and yearly 28.5 give
            // "2,1% ao mês. 28,5% ao ano.", and if both are zero the text is empty.
            var cetText = if (simulacaoEmprestimo.cetMonthly > 0) "${simulacaoEmprestimo.cetMonthly.toString().replace(".", ",")}% ao mês. " else ""
            if (simulacaoEmprestimo.cetYearly > 0) cetText += "${simulacaoEmprestimo.cetYearly.toString().replace(".", ",")}% ao ano."
            tvCet?.text = cetText

            val account = ApiClient.getAccountData()
            // For the number "123456" the last digit is split off, giving "12345-6". If the
            // account or its number is null, tvFormaLiberacaoValor is left as it was.
            val number: String? = account?.number
            // Account number shown as "<digits>-<check digit>"
            if (account != null && number != null) tvFormaLiberacaoValor?.text = activity.getString(
                R.string.emprestimo_passo3_txt13,
                account.agency,
                "${number.take(number.length - 1)}-${number.takeLast(1)}"
            )
        }
    }
}
