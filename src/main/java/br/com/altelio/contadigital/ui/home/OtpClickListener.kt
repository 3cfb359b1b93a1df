package br.com.altelio.contadigital.ui.home

import br.com.altelio.contadigital.R

/**
 * The balance could not be fetched: the loading ends and the balance stays hidden, so a new tap
 * tries again.
 */
class OtpClickListener(private val activity: HomeLogadoActivity) : (Exception?) -> Unit {
    override fun invoke(error: Exception?) {
        activity.updateBalanceVisibility(false)
        activity.binding.tvSaldoContaValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, activity.getDrawable(R.mipmap.ic_eye), null)
        activity.binding.tvSaldoContaValue.text = activity.getString(R.string.home_saldo_escondido)
    }
}
