/*
 * Binds the payment check layout by hand as a ViewBinding. Each view is looked up once, in the
 * constructor, with findViewById inside rootLayout and kept as a non-null field. An id that the
 * inflated layout lacks makes the constructor throw, because a null lookup cannot be stored in the
 * non-null TextView or Button types.
 */
package app.pagamentos.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import br.com.altelio.contadigital.R

/**
 * The check of the payment (content_pagamentos_passo3): the boleto's data as it will be paid, pay
 * (primaryButton) or back (secondaryButton).
 */
class PagamentosPasso3Layout(private val rootLayout: View) : ViewBinding {
    val tvRecipient: TextView = rootLayout.findViewById(R.id.tvRecipient)
    val tvRecipientNameBank: TextView = rootLayout.findViewById(R.id.tvRecipientNameBank)
    val tvLinhaDigitavel: TextView = rootLayout.findViewById(R.id.tvLinhaDigitavel)
    val tvExpirationDate: TextView = rootLayout.findViewById(R.id.tvExpirationDate)
    val tvTitleValue: TextView = rootLayout.findViewById(R.id.tvTitleValue)
    val tvInterestValue: TextView = rootLayout.findViewById(R.id.tvInterestValue)
    val tvPenaltyAmount: TextView = rootLayout.findViewById(R.id.tvPenaltyAmount)
    val tvFinalValue: TextView = rootLayout.findViewById(R.id.tvFinalValue)
    val tvPaymentDescription: TextView = rootLayout.findViewById(R.id.tvPaymentDescription)
    val tvPayDay: TextView = rootLayout.findViewById(R.id.tvPayDay)
    val tvPayerDocumentNumber: TextView = rootLayout.findViewById(R.id.tvPayerDocumentNumber)
    val primaryButton: Button = rootLayout.findViewById(R.id.btPagar)
    val secondaryButton: Button = rootLayout.findViewById(R.id.btVoltar)

    /**
     * Returns the view the lookups were made in, so callers can pass it to setContentView or add
     * it to a parent.
     */
    override fun getRoot(): View = rootLayout
}
