/*
 * Shows the account-transfer screen, in which the user picks a destination from a list of favored
 * accounts. onCreate checks the required views, binds the two header includes and builds a
 * CalendarScreenBinding. It then parses a TransferenciaResponseModel from the intent extras. When
 * parsing yields a transfer, TransferService loads favored accounts by the favored document. On
 * success the RecyclerView is filled and, for a non-empty result, a header line names the first
 * entry; on failure a toast is shown. Back replays a click on the header image, so both share one
 * listener.
 */
package br.com.altelio.contadigital.ui.transferencias

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import api.TransferService
import api.client.AccountHelper
import app.binding.CalendarScreenBinding
import databinding.LayCabecalhoBinding
import databinding.LayItensCabecalhoBinding
import app.dialog.DialogHelper
import app.pinentry.BaseActivity
import app.pix.listeners.SetupRunnable
import app.transfer.TransferFavoriteAdapter
import app.transfer.receipt.TransferenciaContaClickListener
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

class TransferenciaContaActivity : BaseActivity() {

    companion object {
        const val NONE = 0
    }

    lateinit var binding: CalendarScreenBinding

    /**
     * As a () -> Unit it can be passed wherever a no-argument callback is expected, and invoking
     * it finishes the activity it holds.
     */
    class FinishAction(val activity: TransferenciaContaActivity): () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Stays null when the extras do not parse, and then no favored-account request is made.
     */
    var transferencia: TransferenciaResponseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root must be a ConstraintLayout, or the cast below fails.
        val view: View = layoutInflater.inflate(R.layout.activity_transferencia_conta, null, false)

        // Fails with the name of the first required view missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btContinuar = ViewBindings.findChildViewById<View>(view, R.id.btContinuar) as Button?
            ?: missingView(R.id.btContinuar)
        val clMainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody) as NestedScrollView?
            ?: missingView(R.id.clMainCardBody)
        val layout = view as ConstraintLayout
        val ivAgenda = ViewBindings.findChildViewById<View>(view, R.id.ivAgenda) as ImageView?
            ?: missingView(R.id.ivAgenda)
        // Each included header is found as a plain View and then wrapped with its generated bind,
        // which fails if the include lacks that binding's views.
        val layCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho)
            ?: missingView(R.id.layCabecalho)
        val cabecalhoBinding = LayCabecalhoBinding.bind(layCabecalho)
        val layItensCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho)
            ?: missingView(R.id.layItensCabecalho)
        val itensCabecalhoBinding = LayItensCabecalhoBinding.bind(layItensCabecalho)
        val rvContas = ViewBindings.findChildViewById<View>(view, R.id.rvContas) as RecyclerView?
            ?: missingView(R.id.rvContas)
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
            ?: missingView(R.id.tvTitle)

        // The root fills both the root and the content-layout slots, and that content layout later
        // receives the posted setup runnable.
        binding = CalendarScreenBinding(
            layout, btContinuar, clMainCardBody, layout, ivAgenda,
            cabecalhoBinding, itensCabecalhoBinding, rvContas, tvTitle
        )
        setContentView(binding.root)

        itensCabecalhoModeloNovoBinding.titleView.text = getString(R.string.transf_title)

        // Parsing happens after setContentView, so views exist before any result touches them.
        transferencia = AccountHelper(this).parseTransferencia(intent.extras)

        binding.contentLayout.post(SetupRunnable(this, 19))

        // Back is routed to this same view through performClick, so this listener also decides
        // what back does.
        itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(TransferenciaContaClickListener(this, 0))
        // The view is looked up again by id; the ?. call skips the listener if this lookup returns
        // null.
        findViewById<ImageView>(R.id.ivAgenda)
            ?.setOnClickListener(TransferenciaContaClickListener(this, 1))

        // Runs only when a transfer was parsed, and then it passes the document as text.
        transferencia?.let {
            TransferService(this).loadFavorecidos(
                it.favoredDocument.toString(),
                { response ->
                    if (response.isNotEmpty()) {
                        (binding.footerView as TextView).text = DialogHelper.formatHtml(this, R.string.transf_conta_title, response[0].name)
                        binding.footerView.visibility = View.VISIBLE
                    }
                    // The adapter is set even for an empty list.
                    val adapter = TransferFavoriteAdapter(response, transferencia!!)
                    (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(
                        this, LinearLayoutManager.VERTICAL,false)
                    (binding.recyclerView as RecyclerView).adapter = adapter
                },
                {
                    // On failure only a short toast appears, and the list stays empty.
                    Toast.makeText(this, getString(R.string.error_carregar_informacoes), Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }

    /**
     * Simulates a click on the header image, so back and that image behave the same.
     */
    override fun onBackPressed() {
        itensCabecalhoModeloNovoBinding.imageView.performClick()
    }

}
