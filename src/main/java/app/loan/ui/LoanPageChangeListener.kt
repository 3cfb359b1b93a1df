/*
 * Prepares each loan step when its ViewPager page is selected, using the presenter for layouts,
 * state and network requests. Positions 0 to 8 map to layout1 through layout4, then layoutOtp,
 * then layout5 through layout8; position 0 defers to setupStepOneViews, and other positions do
 * nothing. Several steps disable their continue button on every visit and wire buttons to
 * LoanClickListener codes, whose handlers then call changePage or finish the activity. Scroll
 * callbacks are empty, so only a page selection triggers this work.
 */
package app.loan.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import api.ApiClient
import api.LoanService
import app.binding.CardStatusHelper
import app.clicks2.ClickDispatcher
import app.pinentry.ClickHandler
import br.com.altelio.contadigital.R

/**
 * onPageSelected sets up the views of the loan step shown on the selected page.
 */
internal class LoanPageChangeListener(
    private val owner: EmprestimoInicioPresenter
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val a = owner
        when (position) {
            0 -> {
                val stepOne = a.layout1
                a.setupStepOneViews(stepOne)
            }
            1 -> {
                // step2 - Selecao de parcelas
                val stepTwo = a.layout2
                val rvParcelas =
                    stepTwo.findViewById<RecyclerView>(R.id.rvParcelas)
                // Continue is disabled on each visit; the adapter's LoanSimulationCallback stores
                // a choice and changes page.
                a.setContinueButtonEnabled(stepTwo, false)
                val ctx = a.activity
                // Orientation 1 is RecyclerView.VERTICAL, not reversed.
                rvParcelas?.setLayoutManager(
                    LinearLayoutManager(ctx as Context, 1, false)
                )
                // When the RecyclerView is missing, no adapter is set and the rest of this branch
                // is skipped.
                val info = rvParcelas ?: return
                val adapter = SimulacaoParcelasAdapter(
                    ctx,
                    a.listSimulation,
                    a.simulationRequest.firstPayDay,
                    LoanSimulationCallback(a)
                )
                info.setAdapter(adapter)
            }
            2 -> {
                // Simulacao (step3)
                val stepThree = a.layout3
                val valueRequested = a.simulationRequest.valueRequested
                val firstPayDay = a.simulationRequest.firstPayDay
                // The simulation is requested again on every visit, using the stored amount, first
                // pay day and chosen plan; SimulacaoDetailsBinder gets layout3 to fill, and
                // ResetSelectionAction is passed as the second handler.
                a.requestSimulation(
                    valueRequested,
                    firstPayDay,
                    a.simulacaoEmprestimo.plan,
                    SimulacaoDetailsBinder(a, stepThree),
                    ResetSelectionAction(a)
                )
                val tvNovaSimulacao =
                    stepThree.findViewById<TextView>(R.id.tvNovaSimulacao)
                val tvInfo = stepThree.findViewById<TextView>(R.id.tvInfo)
                val btContinuar = stepThree.findViewById<Button>(R.id.btContinuar)
                // Code 0 hides the keyboard and may return to page 0, code 1 generates the loan,
                // and code 2 opens the contact sheet.
                tvNovaSimulacao?.setOnClickListener(LoanClickListener(a, 0))
                btContinuar?.setOnClickListener(LoanClickListener(a, 1))
                tvInfo.setOnClickListener(LoanClickListener(a, 2))
            }
            3 -> {
                // Termo de contrato (step4)
                val stepFour = a.layout4
                val tvTermo = stepFour.findViewById<TextView>(R.id.tvTermo)
                val res =
                    stepFour.findViewById<CheckBox>(R.id.rbTermo)
                val btContinuar = stepFour.findViewById<Button>(R.id.btContinuar)
                tvTermo?.setText(a.emprestimoRequest.contractTerm)
                // The term checkbox is unchecked on each visit, and ClickHandler with code 4
                // handles its clicks together with layout4.
                res.setChecked(false)
                res.setOnClickListener(ClickHandler(res, a, stepFour, 4))
                val drawableRes = ContextCompat
                    .getDrawable(a.activity, R.drawable.rounded_button_stroke_emprestimo_azul)
                // mutate gives this drawable its own state, so changes made through
                // continueButtonDrawable do not alter other views loaded from the same resource;
                // it replaces any drawable stored earlier.
                a.continueButtonDrawable = drawableRes?.mutate() as GradientDrawable
                btContinuar.setBackground(a.continueButtonDrawable)
                btContinuar.setOnClickListener(LoanClickListener(a, 3))
                a.setContinueButtonEnabled(stepFour, false)
            }
            4 -> {
                // step4.1 - OTP
                val stepFourPointOne = a.layoutOtp
                // An OTP is requested on every visit, and all six digit fields are emptied.
                a.requestOtp(stepFourPointOne)
                // reset digit inputs
                val d1 = stepFourPointOne.findViewById<EditText>(R.id.etDigito1)
                d1.setText("")
                val d2 = stepFourPointOne.findViewById<EditText>(R.id.etDigito2)
                d2.setText("")
                val d3 = stepFourPointOne.findViewById<EditText>(R.id.etDigito3)
                d3.setText("")
                val d4 = stepFourPointOne.findViewById<EditText>(R.id.etDigito4)
                d4.setText("")
                val d5 = stepFourPointOne.findViewById<EditText>(R.id.etDigito5)
                d5.setText("")
                val d6 = stepFourPointOne.findViewById<EditText>(R.id.etDigito6)
                d6.setText("")
                val btContinuar = stepFourPointOne.findViewById<Button>(R.id.btContinuar)
                val ctx = a.activity
                a.continueButtonDrawable = ContextCompat
                    .getDrawable(ctx, R.drawable.rounded_button_stroke_emprestimo_azul)
                    ?.mutate() as GradientDrawable
                btContinuar.setBackground(a.continueButtonDrawable)
                a.setContinueButtonEnabled(stepFourPointOne, false)
                // smsRequested makes the title styling and listener wiring below run only on the
                // first visit, since listeners set once stay attached to the same views.
                if (!a.smsRequested) {
                    a.smsRequested = true
                    val tvTituloSMS = stepFourPointOne
                        .findViewById<TextView?>(R.id.tvTituloSMS)
                    if (tvTituloSMS != null) {
                        // The part after the "{rb}" marker is shown in bold
                        val text = ctx.getString(R.string.cad_intro_sms_txt5)
                        // The string needs at least one marker: for "A{rb}B", parts is ["A","B"],
                        // built is "AB", and the span covers 1 to 2, the text after the first
                        // marker.
                        val parts = text.split("{rb}")
                        var built = ""
                        for (part in parts) {
                            built += part
                        }
                        val boldPart = parts[1]
                        val spannable = SpannableString(built)
                        val start = built.indexOf(boldPart, 0)
                        val end = start + boldPart.length
                        spannable.setSpan(
                            TextAppearanceSpan(ctx, R.style.RealBoldTitle),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvTituloSMS.text = spannable
                    }
                    // Each of the six fields gets setupDigitInputs once, with the layout it
                    // belongs to.
                    a.setupDigitInputs(stepFourPointOne, d1)
                    a.setupDigitInputs(stepFourPointOne, d2)
                    a.setupDigitInputs(stepFourPointOne, d3)
                    a.setupDigitInputs(stepFourPointOne, d4)
                    a.setupDigitInputs(stepFourPointOne, d5)
                    a.setupDigitInputs(stepFourPointOne, d6)
                    val tvReenviarSms = stepFourPointOne
                        .findViewById<TextView?>(R.id.tvReenviarSms)
                    // Resend goes through ClickDispatcher code 6; continue uses LoanClickListener
                    // code 6, which validates the entered OTP.
                    tvReenviarSms?.setOnClickListener(ClickDispatcher(a, stepFourPointOne, 6))
                    btContinuar.setOnClickListener(LoanClickListener(a, 6))
                }
            }
            5 -> {
                val stepFive = a.layout5
                val cardActivity = owner.activity
                // Binding layout5 is handed to CardStatusHelper, and CardStatusCallback receives
                // its result.
                CardStatusHelper(cardActivity, true)
                    .bind(stepFive, CardStatusCallback(a))
            }
            6 -> {
                // Emprestimo concluido (step6)
                val stepSix = a.layout6
                val tvNick = stepSix.findViewById<TextView>(R.id.textView216)
                val tvVerStatus = stepSix.findViewById<TextView>(R.id.btVerStatus)
                val tvConcluir = stepSix.findViewById<TextView>(R.id.btConcluir)
                if (tvNick != null) {
                    val nick = ApiClient.accountData?.nick
                    tvNick.text = a.activity.getString(R.string.emprestimo_txt1, nick)
                }
                // Code 8 changes page through the presenter, and code 9 finishes the activity.
                tvVerStatus?.setOnClickListener(LoanClickListener(a, 8))
                tvConcluir?.setOnClickListener(LoanClickListener(a, 9))
            }
            7 -> {
                val formView = a.layout7
                val tvFechar = formView.findViewById<Button>(R.id.btFechar)
                val tvStatusProposta = formView
                    .findViewById<TextView>(R.id.tvStatusProposta)
                val ctx = a.activity
                // The status text starts with an empty argument; LoadStatusHandler receives the
                // loaded status.
                tvStatusProposta?.text = ctx.getString(R.string.emprestimo_home_txt6, "")
                tvFechar?.setOnClickListener(LoanClickListener(a, 5))
                LoanService(ctx)
                    .loadStatus("Carregando...", LoadStatusHandler(a))
            }
            8 -> {
                val approvedView = a.layout8
                val tvFechar = approvedView.findViewById<Button>(R.id.btFechar)
                val tvStatusProposta = approvedView
                    .findViewById<TextView>(R.id.tvStatusProposta)
                val ctx = a.activity
                tvStatusProposta?.text = ctx.getString(R.string.emprestimo_home_txt6, "")
                // Code 10 has no branch of its own in LoanClickListener, so it falls to the
                // default and finishes the activity, as code 5 does on page 7; here the status
                // goes to LoadStatusHandlerAlt instead.
                tvFechar?.setOnClickListener(LoanClickListener(a, 10))
                LoanService(ctx)
                    .loadStatus("Carregando...", LoadStatusHandlerAlt(a))
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
