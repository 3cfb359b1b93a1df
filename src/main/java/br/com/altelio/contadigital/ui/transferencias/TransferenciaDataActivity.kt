/*
 * In onCreate, sets the transfer date to the current moment. The date is stored on the transfer in
 * the server format and shown on screen as "Hoje (dd/MM/yyyy)". The screen also collects an
 * observation. The header arrow, the agenda icon, the date text, the calendar icon and the
 * continue button go to TransferenciaDataClickListener actions 0 to 4. selectDate gives the date
 * picker both formats, so a picked date can be written in both forms. SetupAction makes the date
 * line visible.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.client.AccountHelper
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.TransferenciaDataClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel
import daldarix.DaldaRixDialogClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The transfer's date (today, or scheduled up to 60 days ahead) and an observation; then the
 * confirmation.
 */
class TransferenciaDataActivity : BaseActivity2() {

    class Binding(view: View) {
        val contentLayout: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val containerView: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val titleText: TextView = view.findViewById(R.id.tvData)
        val ivCalendario: ImageView = view.findViewById(R.id.ivCalendario)
        val etObservacoes: EditText = view.findViewById(R.id.etObservacoes)
        val btContinuar: Button = view.findViewById(R.id.btContinuar)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding
    var transferencia: TransferenciaResponseModel? = null

    /** The date sent to the server. */
    val formato = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    /** The date shown. */
    val formatoPtbr = SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR"))

    class OnTransitionEnd(private val activity: TransferenciaDataActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    class SetupAction(private val activity: TransferenciaDataActivity) : () -> Unit {
        override fun invoke() {
            // It only changes the date line's visibility; nothing else is touched.
            activity.binding.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the date picker; the picked date goes into the transfer and the title.
     */
    fun selectDate() {
        // Passes a fresh Calendar holding the current date and time, the server and display
        // formats, and the argument 1. It then runs as if the date text had been clicked.
        DaldaRixDialogClickListener(this, Calendar.getInstance(), formato, formatoPtbr, 1)
            .onClick(binding.titleText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia_data, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        transferencia = AccountHelper(this).parseTransferencia(intent.extras)

        // Today until another date is picked.
        val hoje = Date()
        // Stored as a default, so the transfer carries a date even if the picker is never used.
        // The format is yyyy-MM-dd'T'HH:mm:ss with the device's default locale.
        transferencia?.transferDate = formato.format(hoje)
        // The label is built in code with a Portuguese word rather than taken from string
        // resources.
        binding.titleText.text = "Hoje (" + formatoPtbr.format(hoje) + ")"

        headerBinding().imageView.setOnClickListener(TransferenciaDataClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(TransferenciaDataClickListener(this, 1))
        binding.titleText.setOnClickListener(TransferenciaDataClickListener(this, 2))
        binding.ivCalendario.setOnClickListener(TransferenciaDataClickListener(this, 3))
        binding.btContinuar.setOnClickListener(TransferenciaDataClickListener(this, 4))

        // Posted to the root layout, so it runs once the view is attached.
        binding.contentLayout.post(SetupRunnable(this, 21))
    }

    /**
     * Back acts exactly like the header arrow.
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
