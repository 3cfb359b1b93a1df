package br.com.altelio.contadigital.ui.home

import api.client.FormatUtils

/**
 * The balance arrived: it replaces the hidden placeholder, without the eye icon, and the balance
 * can be tapped again to hide it.
 */
class RetryableScreen(private val activity: HomeLogadoActivity) : (Number) -> Unit {
    override fun invoke(balance: Number) {
        activity.updateBalanceVisibility(false)
        activity.binding.tvSaldoContaValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        activity.binding.tvSaldoContaValue.text = FormatUtils.formatCurrency(balance.toDouble())
    }
}
