/*
 * Collects a boleto's code for payment, either typed or read by the scanner. The typed path is
 * handled by the field's EditorActionHandler and the status button's ClickDispatcher. The camera
 * path first checks the CAMERA permission and requests it with code 42 when it is missing, then
 * starts LeitorCodBarrasActivity for a result with code 1. The scanner's JSON answer is parsed
 * into a BoletoModel and passed to BoletoCallback, and the agenda icon opens
 * PagamentosAgendaActivity.
 */
package br.com.altelio.contadigital.ui.pagamentos

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.binding.FragmentOnboardingPasso5Binding
import app.clicks2.ClickDispatcher
import app.pagamentos.ui.BoletoCallback
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BoletoModel
import com.google.gson.Gson

/**
 * Bill payment, first step: the boleto's code, typed (47 digits, 48 for a utility bill, whose code
 * starts with 8) or read by the camera (LeitorCodBarrasActivity). The boleto found opens the form
 * (PagamentosPasso2Activity).
 */
class PagamentosPasso1Activity : BaseActivity2() {

    /**
     * Field names and view ids differ: barcodeField is textView216, and btLeitor, the scanner
     * button, is btConcluir.
     */
    class Binding(view: View) {
        val scrollView: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val barcodeField: EditText = view.findViewById(R.id.textView216)
        val btVerStatus: Button = view.findViewById(R.id.btVerStatus)
        val btLeitor: Button = view.findViewById(R.id.btConcluir)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)

        /** The code field and the continue button, as the status screens' binding reads them. */
        val digit2: FragmentOnboardingPasso5Binding = FragmentOnboardingPasso5Binding.bindStatusScreen(view)
        /**
         * Both getters return this same Binding, so either name reaches the same views.
         */
        val barcodeLayout: Binding get() = this
        val statusBinding: Binding get() = this
    }

    /**
     * This is set in onCreate before any listener exists, and isUtilityBill reads it, so calling
     * isUtilityBill earlier throws. isUtilityBill trims the text first, so a code typed as " 8…"
     * still counts as a utility bill.
     */
    lateinit var binding: Binding

    /** A utility bill (convênio): its code starts with 8 and has 48 digits. */
    val isUtilityBill: Boolean
        get() = binding.barcodeField.text.toString().trim().startsWith("8")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_pagamentos_passo1, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.pagamentos_title)
        headerBinding().imageView.setOnClickListener { finish() }
        binding.ivAgenda.setOnClickListener { startActivity(Intent(this, PagamentosAgendaActivity::class.java)) }
        binding.barcodeField.setOnEditorActionListener(EditorActionHandler(this, 10))
        binding.barcodeField.onFocusChangeListener = FocusStrokeListener(this, 5)
        binding.btVerStatus.setOnClickListener(ClickDispatcher(this, this, 15))
        binding.btLeitor.setOnClickListener {
            // Without the permission the scanner is not started here; onRequestPermissionsResult
            // starts it once the grant arrives.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 42)
            } else {
                // Request code 1 is the one onActivityResult accepts.
                startActivityForResult(Intent(this, LeitorCodBarrasActivity::class.java), 1)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, since just one permission was requested; a denial does
        // nothing.
        if (requestCode == 42 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(Intent(this, LeitorCodBarrasActivity::class.java), 1)
        }
    }

    /**
     * The scanner answers with the boleto it found, as JSON under "result".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val json = data?.getStringExtra("result")
        // If the scanner is cancelled or closed, or answers without "result", the screen stays as
        // it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && json != null) {
            BoletoCallback(this).invoke(Gson().fromJson(json, BoletoModel::class.java))
        }
    }
}
