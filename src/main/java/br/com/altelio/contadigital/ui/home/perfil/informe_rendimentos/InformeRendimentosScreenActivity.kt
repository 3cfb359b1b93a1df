/*
 * Labels two buttons with the two years before the current one. Each button gets its own request
 * model for that year and an index of 0 or 1, so a click asks for that year's report. The nested
 * listeners take the reply: a report is handed on for sharing from its base64 PDF, and an error
 * does nothing here. The two success listeners have the same body, as do the two error listeners.
 */
package br.com.altelio.contadigital.ui.home.perfil.informe_rendimentos

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import api.client.AccountHelper
import app.clicks.ClickHandler
import app.income.IncomeReportClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.ReportIncomeRequestModel
import br.com.altelio.contadigital.model.response.ReportIncomeResponseModel
import java.util.Calendar

/**
 * Income report: one button per base year (last year and the year before); the report arrives
 * as a PDF, which is shared.
 */
class InformeRendimentosScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_informe_rendimentos, null, false))
        // Read from the device clock when the screen is created. A current year N labels the first
        // button N-1 and the second N-2.
        val anoAnterior = Calendar.getInstance().get(Calendar.YEAR) - 1
        // The back arrow uses the shared ClickHandler with its own code, 27, rather than a
        // listener made for this screen.
        findViewById<ImageView>(R.id.ivVoltar).setOnClickListener(ClickHandler(this, 27))
        // The label and the request are built from the same number, so the year shown is the year
        // asked for.
        findViewById<Button>(R.id.btAnoAnterior).apply {
            text = anoAnterior.toString()
            setOnClickListener(IncomeReportClickListener(this@InformeRendimentosScreenActivity,
                ReportIncomeRequestModel(anoAnterior.toString()), 0))
        }
        // One year earlier than the first button, paired with index 1.
        findViewById<Button>(R.id.btAnoRetrasado).apply {
            text = (anoAnterior - 1).toString()
            setOnClickListener(IncomeReportClickListener(this@InformeRendimentosScreenActivity,
                ReportIncomeRequestModel((anoAnterior - 1).toString()), 1))
        }
    }

    /**
     * Passes the report's base64 PDF to a new AccountHelper built on each call, which does the
     * sharing.
     */
    class PrimaryReportListener(private val activity: InformeRendimentosScreenActivity) : (ReportIncomeResponseModel) -> Unit {
        override fun invoke(report: ReportIncomeResponseModel) {
            AccountHelper(activity).sharePdf(report.pdfBase64)
        }
    }

    /**
     * Same body as PrimaryReportListener, used for the second year's reply.
     */
    class SecondaryReportListener(private val activity: InformeRendimentosScreenActivity) : (ReportIncomeResponseModel) -> Unit {
        override fun invoke(report: ReportIncomeResponseModel) {
            AccountHelper(activity).sharePdf(report.pdfBase64)
        }
    }

    /**
     * The service has already shown the error; nothing more to do.
     */
    object PrimaryReportErrorListener : (Exception) -> Unit {
        override fun invoke(e: Exception) {}
    }

    /**
     * Same as PrimaryReportErrorListener: the exception is dropped.
     */
    object SecondaryReportErrorListener : (Exception) -> Unit {
        override fun invoke(e: Exception) {}
    }
}
