package br.com.altelio.contadigital.ui.home

import java.util.Locale

/**
 * The balance arrived: it replaces the hidden placeholder, without the eye icon, and the balance
 * can be tapped again to hide it. The value is written without the currency, which the layout's
 * tvSaldoContaMoeda shows beside it.
 */
class RetryableScreen(private val activity: HomeLogadoActivity) : (Number) -> Unit {
    override fun invoke(balance: Number) {
        activity.updateBalanceVisibility(false)
        activity.binding.tvSaldoContaValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        activity.binding.tvSaldoContaValue.text = String.format(Locale("pt", "BR"), "%,.2f", balance.toDouble())
    }
}
