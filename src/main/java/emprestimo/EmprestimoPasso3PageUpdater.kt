/*
 * Fills the loan step-3 summary screen from the activity's simulationRequest, preApproved and
 * simulacaoEmprestimo, then wires its three buttons. Amounts go through
 * FormatUtils.formatCurrency, and the account line combines ApiClient.accountData with a string
 * resource. Values are read from the activity at call time, so that state must be loaded before
 * invoking.
 */
package emprestimo

import android.widget.ImageView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso3Activity
import api.client.FormatUtils
import api.ApiClient

class EmprestimoPasso3PageUpdater(private val activity: EmprestimoPasso3Activity) : () -> Unit {
    override fun invoke() {
        val components = activity.bindingEmprestimoPasso3Components
        components.requestedValueText.text = FormatUtils.formatCurrency(activity.simulationRequest.valueRequested)
        // maxValue is force-unwrapped, so a null pre-approved limit throws NullPointerException
        // here, and the fields after it are not filled.
        activity.bindingEmprestimoPasso3Components.preApprovedValueText.setText(FormatUtils.formatCurrency(activity.preApproved.maxValue!!))
        activity.bindingEmprestimoPasso3Components.iofText.setText(
            FormatUtils.formatCurrency(
                activity.simulacaoEmprestimo.iof
            )
        )
        activity.bindingEmprestimoPasso3Components.financingValueText.setText(
            FormatUtils.formatCurrency(
                activity.simulacaoEmprestimo.financingValue
            )
        )
        activity.bindingEmprestimoPasso3Components.installmentText.setText(
            FormatUtils.formatCurrency(
                activity.simulacaoEmprestimo.installment
            )
        )
        activity.bindingEmprestimoPasso3Components.firstPayDayText.setText(
            FormatUtils.reformatDate(
                activity.simulationRequest.firstPayDay, "dd/MM/yyyy"
            )
        )
        activity.bindingEmprestimoPasso3Components.monthlyInterestRateText.setText(
            activity.simulacaoEmprestimo.monthlyInterestRate.toString().replace(
                ".",
                ","
            )
        )
        activity.bindingEmprestimoPasso3Components.annualInterestRateText.setText(
            activity.simulacaoEmprestimo.annualInterestRate.toString().replace(
                ".",
                ","
            )
        )

        val valueToSet = if (activity.simulacaoEmprestimo.cetMonthly > 0) {
            activity.simulacaoEmprestimo.cetMonthly.toString().replace(
                ".",
                ","
            ) + "% ao mês. "
        } else {
            ""
        }

        // A positive cetYearly is appended to the monthly part: cetMonthly 2.5 and cetYearly 34.5
        // give "2,5% ao mês. 34,5% ao ano."; if both are zero or below, the text is empty.
        activity.bindingEmprestimoPasso3Components.cetText.setText((if (activity.simulacaoEmprestimo.cetYearly > 0) valueToSet + activity.simulacaoEmprestimo.cetYearly.toString().replace(
            ".",
            ","
        ) + "% ao ano." else valueToSet))

        // Account number shown as "<number without last digit>-<last digit>"
        val numeroConta = ApiClient.accountData?.number
        // For number "123456" the last argument becomes "12345-6"; with no accountData, both sides
        // of the dash print as "null".
        activity.bindingEmprestimoPasso3Components.accountText.setText(
            activity.getString(
                R.string.emprestimo_passo3_txt13,
                ApiClient.accountData?.agency,
                "${numeroConta?.let { it.take(it.length - 1) }}-${numeroConta?.takeLast(1)}"
            )
        )
        // Each button gets its own Step3ClickListener, told apart by modes 0, 1 and 2.
        activity.bindingEmprestimoPasso3Components.secondaryButton.setOnClickListener(
            Step3ClickListener(activity, 0)
        )
        (activity.itensCabecalhoModeloNovoBinding.backButton as ImageView).setOnClickListener(
            Step3ClickListener(
                activity,
                1
            )
        )
        activity.bindingEmprestimoPasso3Components.continueButton.setOnClickListener(
            Step3ClickListener(activity, 2)
        )
    }
}
