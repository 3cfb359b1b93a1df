/*
 * Third step of a boleto payment: inflates activity_pagamentos_passo3, wraps its views in a
 * FragmentOnboardingPasso5Binding and parses the "boleto" extra into mBoleto. The header button
 * gets a StepButtonClickListener. Filling the screen is left to PagamentosInitPage2, posted on the
 * root so it runs after onCreate has returned and both lateinit fields are set.
 */
package br.com.altelio.contadigital.ui.pagamentos

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.binding.BackgroundBinding
import app.binding.FragmentOnboardingPasso5Binding
import app.binding.StepBinding
import app.pagamentos.ui.PagamentosInitPage2
import app.pagamentos.ui.PagamentosPasso3Layout
import app.pagamentos.ui.StepButtonClickListener
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BoletoModel
import com.google.gson.Gson

/**
 * Bill payment, third step: the boleto "boleto" (JSON) as it will be paid; paying asks for the
 * transaction password (PagamentosSenhaActivity).
 */
class PagamentosPasso3Activity : BaseActivity2() {

    /** Holds the check in btVerStatus, as the 7-argument constructor places it. */
    lateinit var binding: FragmentOnboardingPasso5Binding
    lateinit var mBoleto: BoletoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_pagamentos_passo3, null, false)
        val root = view as ConstraintLayout
        binding = FragmentOnboardingPasso5Binding(
            root, PagamentosPasso3Layout(view.findViewById(R.id.clConteudo)),
            view.findViewById<NestedScrollView>(R.id.clMainCardBody), root,
            BackgroundBinding.bind(view.findViewById(R.id.layCabecalho)),
            StepBinding.bindHeader(view.findViewById(R.id.layItensCabecalho)), 11)
        // The binding is built from the detached view first, so it holds the same views that are
        // then shown.
        setContentView(view)

        // Gson maps the JSON fields by name onto BoletoModel; PagamentosSenhaActivity parses the
        // same extra the same way.
        mBoleto = Gson().fromJson(intent.getStringExtra("boleto"), BoletoModel::class.java)
        headerBinding().imageView.setOnClickListener(StepButtonClickListener(this, 0))
        root.post { PagamentosInitPage2(this).invoke() }
    }
}
